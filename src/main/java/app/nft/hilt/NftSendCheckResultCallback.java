/*
 * Handles the result of an activity launched from the send-check screen, choosing by result code.
 * Code 100 is passed back to this screen's caller and closes the screen. RESULT_OK starts the send
 * on the IO dispatcher in the view model's scope. Any other code leaves the screen open.
 */
package app.nft.hilt;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NftSendCheckResultCallback implements ActivityResultCallback<ActivityResult> {

    public final NftSendCheckActivity activity;

    public NftSendCheckResultCallback(NftSendCheckActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        NftSendCheckActivity nftSendCheckActivity = this.activity;
        ActivityResult activityResult = (ActivityResult)result;
        Intrinsics.checkNotNullParameter(nftSendCheckActivity, "this$0");
        final String str2 = "result code = ";
        String concat = str2.concat(String.valueOf(activityResult.getResultCode())
        );
        Intrinsics.checkNotNullParameter(concat, "message");
        int resultCode = activityResult.getResultCode();
        // Example: RESULT_CANCELED (0) is neither 100 nor RESULT_OK (-1), so nothing happens and
        // the user stays on this screen.
        if (resultCode != 100) {
            if (resultCode == Activity.RESULT_OK) {
                NftSendCheckViewModel model = nftSendCheckActivity.getNftSendCheckViewModel();
                Objects.requireNonNull(model);
                // The coroutine runs NftSendCheckSendBlock against the view model and is cancelled
                // with the view model's scope if the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(),
                        CoroutineStart.DEFAULT, new NftSendCheckSendBlock(model));
            }
        } else {
            nftSendCheckActivity.setResult(100);
            if (!nftSendCheckActivity.isFinishing()) {
                nftSendCheckActivity.finish();
            }
        }
    }
}
