/*
 * Component entry point that BaseTransferNoticeDialog.inject calls to inject a
 * TransferNoticeDialog's members.
 */
package app.transfer.ui;

public interface TransferNoticeEntryPoint {
    void injectTransferNoticeDialog(TransferNoticeDialog dialog);
}
