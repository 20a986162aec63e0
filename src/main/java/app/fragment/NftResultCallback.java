/*
 * Handles the result of an activity started from NftDetailFragment: on RESULT_OK it reads an NFT
 * id from the returned intent, runs loadNftDetailCoroutine for that id on the IO dispatcher, and
 * once that coroutine ends reloads the fragment's NFT list into the adapter. Other result codes
 * are ignored, and a missing id only logs an error.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.torsaren.wemixwallet.fragment.NftViewModel;

import app.log.AppLog;

import listadapter.NftSectionAdapter;


import java.util.Objects;

public final class NftResultCallback implements ActivityResultCallback<ActivityResult> {
    public final NftDetailFragment fragment;
    public final NftSectionAdapter adapter;

    public NftResultCallback(NftDetailFragment fragment, NftSectionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        NftDetailFragment detailFragment = this.fragment;
        NftSectionAdapter sectionAdapter = this.adapter;
        ActivityResult activityResult = (ActivityResult) obj;

        // Fails fast if either captured reference is null.
        Intrinsics.checkNotNullParameter(detailFragment, "this$0");
        Intrinsics.checkNotNullParameter(sectionAdapter, "$adapter");

        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            // A RESULT_OK that carries no data intent throws here instead of being treated as a
            // missing id.
            Intrinsics.checkNotNull(intent);
            // -1 is what getLongExtra returns when the extra is absent, so it marks "no id"; a
            // real id of -1 would take the error path.
            long longExtra = intent.getLongExtra("intent_nft_id", -1L);
            if (longExtra == -1L) {
                AppLog.logger.error("NftDetailViewActivity Intent Result Data Fail");
            } else {
                NftViewModel viewModel = detailFragment.getNftViewModel();
                // Throws NullPointerException if the fragment has no view model.
                Objects.requireNonNull(viewModel);
                // The list and its count are read again once the NFT is deleted.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> LoadNftDetailCoroutineKt.loadNftDetailCoroutine(viewModel, longExtra, continuation))
                        .invokeOnCompletion(cause -> {
                            // The completion cause is not checked, so the list is reloaded whether
                            // the coroutine finished normally, failed or was cancelled.
                            detailFragment.loadNftList(sectionAdapter);
                            return Unit.INSTANCE;
                        });
            }
        }
    }
}
