package app.transfer.ui;

import com.torsaren.wemixwallet.activity.transfer.TransferActivity;

public interface TransferActivityEntryPoint {
    /**
     * Implemented by the Hilt component. ActivityContextAvailableListener calls it once per
     * activity.
     */
    void injectTransferActivity(TransferActivity activity);
}
