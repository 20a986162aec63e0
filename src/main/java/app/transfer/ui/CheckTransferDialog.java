/*
 * Bottom sheet that asks the user to confirm a transfer. It shares the activity-scoped
 * TransferViewModel with the host screen, binds it into the check-transfer layout, and keeps the
 * sheet collapsed at a fixed peek height. onViewCreated wires the cancel and OK buttons. The OK
 * handler gets a launcher whose result goes to CheckTransferResultCallback, which acts on the
 * shared view model and dismisses the sheet.
 */
package app.transfer.ui;

import app.authverify.AuthContractClickListener;
import app.databinding.TransferBinding2;
import ui.navigation.ViewClickListener;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CheckTransferDialog extends BaseCheckTransferBottomSheet {

    public static final CheckTransferCompanion Companion = new CheckTransferCompanion(null);
    public TransferBinding2 binding;
    /**
     * The store and factory both come from the activity, with the activity's creation extras, so
     * this sheet works on the same TransferViewModel instance as the activity; it is created on
     * the first getValue.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class), new CheckTransferViewModelStoreProvider(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new CheckTransferViewModelFactoryProvider(this));

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable android.os.Bundle savedInstanceState) {
        // The theme overlay passed here is the one getTheme returns, so the dialog and the
        // fragment's styling match.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.ThemeOverlay_Demo_BottomSheetDialog);
        // The sheet starts collapsed, and CheckTransferSheetCallback returns it to this state
        // whenever a drag begins.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
        // 500dp peek height, converted with the system display density
        dialog.getBehavior().setPeekHeight((int) (500 * Resources.getSystem().getDisplayMetrics().density + 0.5f));
        dialog.getBehavior().addBottomSheetCallback(new CheckTransferSheetCallback(dialog));
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.ThemeOverlay_Demo_BottomSheetDialog;
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        TransferBinding2 inflatedBinding = (TransferBinding2) DataBindingUtil.inflate(inflater, R.layout.dialog_check_transfer_bottom_sheet, container, false, DataBindingUtil.getDefaultComponent());
        inflatedBinding.setViewModel(getViewModel());
        // The view lifecycle owner makes LiveData bindings stop once the sheet's view is
        // destroyed, even while the fragment itself lives on.
        inflatedBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Kept in a field because onViewCreated reaches the buttons through it; onCreateView
        // always runs before onViewCreated, so it is set by then.
        this.binding = inflatedBinding;
        View root = inflatedBinding.getRoot();
        return root;
    }

    /**
     * Forces the lazy view model; CheckTransferResultCallback also calls this after an activity
     * result.
     */
    public final TransferViewModel getViewModel() {
        return (TransferViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the notice dialog, this sheet can be closed by back press or by touching outside
        // it.
        setCancelable(true);

        TransferBinding2 transferBinding2 = binding;
        transferBinding2.cancelButton.setOnClickListener(new AuthContractClickListener((CheckTransferDialog) this, 3));

        // Registration runs during view creation, while the fragment is still below STARTED, which
        // the Activity Result API requires; registering after that point throws.
        ActivityResultLauncher<android.content.Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CheckTransferResultCallback(this));

        transferBinding2 = binding;
        // The OK handler gets the launcher so it can start an activity whose result
        // CheckTransferResultCallback receives.
        transferBinding2.okButton.setOnClickListener(new ViewClickListener((CheckTransferDialog) this, launcher, 1));
    }

    public static final class CheckTransferCompanion {
        public CheckTransferCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Holds the dialog, not the sheet view, so it can reach the dialog's BottomSheetBehavior from
     * inside the callback; slide progress is ignored.
     */
    public static final class CheckTransferSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        private final BottomSheetDialog dialog;

        CheckTransferSheetCallback(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging snaps the sheet back to its collapsed state.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                this.dialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    }

    /**
     * Returning the activity's store is what shares the view model. requireActivity throws if the
     * fragment is not attached when the lazy value is first read.
     */
    private static final class CheckTransferViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        private final Fragment fragment;

        CheckTransferViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelStore invoke() {
            return fragment.requireActivity().getViewModelStore();
        }
    }

    /**
     * Returns the activity's default factory; on a BaseTransferActivity, that factory comes from
     * its overridden getDefaultViewModelProviderFactory.
     */
    private static final class CheckTransferViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        private final Fragment fragment;

        CheckTransferViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
