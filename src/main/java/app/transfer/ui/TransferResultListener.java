/*
 * A single-method callback that receives a TransferResultBottomSheet instance.
 */
package app.transfer.ui;

public interface TransferResultListener {
    void notifyResult(TransferResultBottomSheet transferResultBottomSheet);
}
