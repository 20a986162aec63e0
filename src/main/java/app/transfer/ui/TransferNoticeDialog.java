/*
 * Notice dialog on the transfer screen that the user cannot cancel. It binds the activity-scoped
 * TransferViewModel into the notice layout and sizes its window to a square taken from a dimension
 * resource, on a transparent background. Clicks on the binding's textView go to
 * KeyOrNoticeClickListener. The view model comes from the activity's store and factory, so it is
 * the same instance that the activity and CheckTransferDialog use.
 */
package app.transfer.ui;

import app.databinding.TransferBindingBase;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TransferNoticeDialog extends BaseTransferNoticeDialog {

    public static final TransferNoticeCompanion Companion = new TransferNoticeCompanion(null);
    public TransferBindingBase binding;
    /**
     * Resolved on the first getValue in onCreateView; the providers call requireActivity, so the
     * fragment must be attached by then.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class), new TransferNoticeViewModelStoreProvider(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new TransferNoticeViewModelFactoryProvider(this));

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        TransferBindingBase inflatedBinding = (TransferBindingBase) DataBindingUtil.inflate(inflater, R.layout.dialog_transfer_notice, container, false, DataBindingUtil.getDefaultComponent());
        inflatedBinding.setLifecycleOwner(getViewLifecycleOwner());
        inflatedBinding.setViewModel((TransferViewModel) viewModelLazy.getValue());
        binding = inflatedBinding;
        // getDialog returns null when the fragment is not shown as a dialog; in that case the
        // window sizing and background steps are skipped.
        int width = getResources().getDimensionPixelSize(R.dimen.token_add_dialog_width);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, width);
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // Color 0 is fully transparent, so only the layout's own drawing shows instead of
                // the window's default background.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        TransferBindingBase transferBinding2 = binding;
        View root = transferBinding2.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside touches are ignored, so the dialog closes only when code
        // dismisses it.
        setCancelable(false);
        TransferBindingBase transferBinding = binding;
        transferBinding.textView.setOnClickListener(new app.handlers.KeyOrNoticeClickListener(this, 3));
    }

    /**
     * Empty companion holder; its constructor ignores the marker argument and is called with null.
     */
    public static final class TransferNoticeCompanion {
        public TransferNoticeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Returning the activity's store is what makes the view model shared, not scoped to this
     * fragment.
     */
    private static final class TransferNoticeViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        private final Fragment fragment;

        TransferNoticeViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelStore invoke() {
            return fragment.requireActivity().getViewModelStore();
        }
    }

    /**
     * The activity's default factory builds the view model with the activity's creation rules if
     * the store does not hold one yet.
     */
    private static final class TransferNoticeViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        private final Fragment fragment;

        TransferNoticeViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
