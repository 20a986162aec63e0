/*
 * Handles the result of the activity started from the check-transfer sheet. RESULT_OK starts
 * ApprovalTokenBlock on the view model scope with Dispatchers.IO, and result code 100 posts a true
 * loading event. In both cases the sheet is then dismissed.
 */
package app.transfer.ui;

import android.app.Activity;
import app.event.Event;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CheckTransferResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CheckTransferDialog dialog;

    public CheckTransferResultCallback(CheckTransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        CheckTransferDialog dialog = this.dialog;
        ActivityResult activityResult = (ActivityResult) result;
        int resultCode = activityResult.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            TransferViewModel viewModel = dialog.getViewModel();
            // The job runs in the view model scope, so it keeps going after the dialog is
            // dismissed below; it is cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ApprovalTokenBlock(viewModel, null));
        } else if (resultCode == 100) {
            MutableLiveData mutableLiveData = dialog.getViewModel().loadingEvent;
            Boolean bool = Boolean.TRUE;
            mutableLiveData.setValue(new Event(bool));
        } else {
            // Any other result keeps the dialog open.
            return;
        }
        dialog.dismiss();
    }
}
