/*
 * Component entry point that BaseCheckTransferBottomSheet.inject calls to inject a
 * CheckTransferDialog's members.
 */
package app.transfer.ui;

public interface CheckTransferEntryPoint {
    void injectCheckTransferDialog(CheckTransferDialog dialog);
}
