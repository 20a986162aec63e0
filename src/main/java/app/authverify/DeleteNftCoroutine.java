/*
 * A Kotlin suspend lambda that deletes one NFT through the view model's tokens repository, keyed
 * by the contract address and token id held in the view model's LiveData. create and invoke both
 * build a fresh instance bound to the same view model. invoke then runs the body at once and
 * returns Unit. Both values are read when the body runs, not when the lambda is built, so they
 * reflect the LiveData at that moment.
 */
package app.authverify;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel;
import com.torsaren.wemixwallet.data.source.TokensRepository;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel$deleteNft$1", f = "ServiceNftViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteNftCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ServiceNftViewModel model;

	@Override
	public Object invoke(Object obj, Object completionBlock) {
		// A new instance is built so that the run uses the continuation passed in, not the one
		// this instance holds.
		DeleteNftCoroutine coroutine = new DeleteNftCoroutine(this.model, (Continuation) completionBlock);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A resumed value that carries a failure is rethrown here, before any repository call is
		// made.
		ResultKt.throwOnFailure(obj);
		TokensRepository tokensRepository = this.model.tokensRepository;
		Object value = this.model.contractAddress.getValue();
		// Both contractAddress and tokenId must be set before launch, or
		// NullPointerException is thrown.
		Objects.requireNonNull(value);
		String str = (String) value;
		Object value2 = this.model.tokenId.getValue();
		Objects.requireNonNull(value2);
		tokensRepository.deleteNft(str, (String) value2);
		return Unit.INSTANCE;
	}

	public DeleteNftCoroutine(final ServiceNftViewModel viewModel, final Continuation<? super DeleteNftCoroutine> completion) {
		// Arity 2 matches the two-argument Function2 this lambda implements.
		super(2, (Continuation) completion);
		this.model = viewModel;
	}

	@Override
	public final Continuation<Unit> create(Object arg, Continuation<?> completionBlock) {
		return (Continuation) new DeleteNftCoroutine(this.model, (Continuation) completionBlock);
	}
}
