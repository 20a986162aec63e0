/*
 * Maps an Event holding a wallet address to that address's balance lookup from the view model's
 * web3j repository.
 */
package app.nft.hilt;

import androidx.arch.core.util.Function;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.event.Event;

public final class NftSendCheckAddressMapper implements Function {
    public final NftSendCheckViewModel viewModel;

    public NftSendCheckAddressMapper(NftSendCheckViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        NftSendCheckViewModel nftSendCheckViewModel = this.viewModel;
        Event event = (Event)value;
        Intrinsics.checkNotNullParameter(nftSendCheckViewModel, "this$0");
        // The event content must be a String or the cast throws ClassCastException; whatever
        // getWalletBalance returns is passed back unchanged.
        return nftSendCheckViewModel.web3jRepository.getWalletBalance((String)event.content);
    }
}
