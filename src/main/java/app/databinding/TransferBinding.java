/*
 * Holds typed references to the transfer screen's views and a bindable TransferViewModel, for a
 * subclass that supplies setViewModel. The constructor receives the views in a fixed order, keeps
 * only some of them, and stores several under fields whose names differ from their parameters.
 * Reading a field therefore yields whichever parameter was assigned to it, not the view its name
 * suggests.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;
import com.torsaren.wemixwallet.util.ui.ClearEditText;

public abstract class TransferBinding extends ViewDataBinding {
    @NonNull
    public final Group qrScanButton;
    @NonNull
    public final EditText addressEdit;
    @NonNull
    public final Group pasteAddressButton;

    @NonNull
    public final TextView alertDetail;
    @NonNull
    public final TextView alertSubtitle;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView cautionText;
    @NonNull
    public final ClearEditText toAddressInput;
    @NonNull
    public final ImageView pasteImage;
    @NonNull
    public final Group pasteGroup;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final Group checkTransferNoticeButton;
    @NonNull
    public final AppCompatButton sendButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView toAddressTitle;
    @NonNull
    public final TextView pasteText, alertText;

    /**
     * Stays null until a subclass sets it through setViewModel; getViewModel returns it directly,
     * with no copy or default.
     */
    @Bindable
    public TransferViewModel mViewModel;

    public abstract void setViewModel(@Nullable TransferViewModel tViewModel);

    @Nullable
    public TransferViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Many view parameters, such as qrLayout, pasteLayout, ivToAddressScan, ivTokenFee, sView,
     * alertLayout, detailAlertGroup and both line views, are accepted but not stored.
     */
    public TransferBinding(Object obj, View view, int i, TextView titleText, ImageButton backButton, ConstraintLayout qrLayout, Group qrScanGroup, ConstraintLayout pasteLayout, Group pasteGroup, ImageView ivToAddressScan, ImageView ivTokenFee, ImageView qrImage, ImageView pasteImage, AppCompatButton sendButton, Group cautionGroup, Group alertGroup, ScrollView sView,
                              TextView viewSendTitle, TextView tvSendButton, TextView tvQrCodeScanButton, TextView tvPasteButton, TextView toAddressTitle, TextView pastMsg, TextView cautionText, TextView alertTitle, TextView alertMsg, TextView tvDetailButton, TextView tvTmpAddAddressButton, TextView tvCopyButton, TextView tvInputType, TextView alertText, TextView alertSubTitle, TextView alertViewDetail, ConstraintLayout alertLayout, ClearEditText toAddressInput, EditText addressArea, Group detailAlertGroup, View v_line3, View v_line) {
        // The third argument is passed on to the ViewDataBinding constructor as its count of
        // observable fields.
        super(obj, view, i);

        this.titleText = titleText;
        this.backButton = backButton;
        // The group parameters are crossed over: qrScanGroup fills checkTransferNoticeButton,
        // cautionGroup fills pasteAddressButton, and alertGroup fills qrScanButton.
        this.checkTransferNoticeButton = qrScanGroup;
        this.pasteGroup = pasteGroup;
        this.qrImage = qrImage;
        this.pasteImage = pasteImage;
        this.sendButton = sendButton;
        this.pasteAddressButton = cautionGroup;
        this.qrScanButton = alertGroup;

        // pasteText holds alertMsg, not pastMsg, and the alertText parameter itself is never
        // stored.
        this.pasteText = alertMsg;
        // The value from tvTmpAddAddressButton is stored in alertText.
        this.alertText = tvTmpAddAddressButton;
        this.cautionText = cautionText;
        // addressEdit is the plain EditText addressArea, kept apart from toAddressInput, which is
        // the ClearEditText.
        this.addressEdit = addressArea;
        this.alertSubtitle = alertSubTitle;
        this.alertDetail = alertViewDetail;
        this.toAddressInput = toAddressInput;
        this.toAddressTitle = toAddressTitle;
    }
}
