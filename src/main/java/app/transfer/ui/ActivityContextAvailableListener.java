/*
 * Injects a transfer activity's members once. BaseTransferActivity registers this listener in its
 * constructor. When the activity's context becomes available, the listener casts the activity's
 * generated component to TransferActivityEntryPoint and injects the activity as a
 * TransferActivity.
 */
package app.transfer.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.torsaren.wemixwallet.activity.transfer.TransferActivity;

public class ActivityContextAvailableListener implements OnContextAvailableListener {
    public final BaseTransferActivity activity;

    public ActivityContextAvailableListener(BaseTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        BaseTransferActivity baseActivity = this.activity;
        // The injectionDone flag on the activity stops a second callback from injecting again.
        if (!baseActivity.injectionDone) {
            baseActivity.injectionDone = true;
            ((TransferActivityEntryPoint) baseActivity.generatedComponent()).injectTransferActivity(
                    (TransferActivity) baseActivity);
        }
    }
}
