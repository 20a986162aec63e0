/*
 * A bottom-sheet fragment that shows a transfer result, bound through data binding to a
 * TransferViewModel scoped to the host activity. onCreateDialog builds the dialog collapsed at a
 * 500dp peek height and adds a callback that sets a dragged sheet back to collapsed. onCreateView
 * inflates and binds the layout, and onViewCreated then uses that binding to wire an event
 * observer and the OK button. Each dismissal posts a navigation event on the view model.
 */
package app.transfer.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

import app.databinding.TransferSummaryBinding;
import app.event.Event;
import app.event.EventObserver;
import app.handlers.SwitchClickListener;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TransferResultBottomSheet extends BaseTransferBottomSheet {
    /**
     * Assigned in onCreateView; if it is still null, the checks in onViewCreated throw
     * UninitializedPropertyAccessException.
     */
    public TransferSummaryBinding binding;
    /**
     * Resolved on the first getViewModel call, using the activity's ViewModelStore, default
     * factory and creation extras. Every fragment of the same activity therefore gets the same
     * TransferViewModel instance.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class),
            new ActivityViewModelStoreProducer(this), () -> requireActivity().getDefaultViewModelCreationExtras(),
            new ActivityViewModelFactoryProducer(this));
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Each call builds a new sheet; nothing is cached.
         */
        public final synchronized TransferResultBottomSheet getInstance() {
            return new TransferResultBottomSheet();
        }
    }

    // Supplies the ViewModelStore used by the view model lazy.
    public static final class ActivityViewModelStoreProducer extends Lambda implements Function0 {
        /**
         * Read when the lazy resolves; requireActivity throws IllegalStateException if the
         * fragment is not attached then.
         */
        public final Fragment fragment;

        public ActivityViewModelStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment.requireActivity().getViewModelStore();
        }
    }

    // Supplies the factory used by the view model lazy.
    public static final class ActivityViewModelFactoryProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public ActivityViewModelFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    /**
     * When a drag starts (state 1, STATE_DRAGGING), this immediately sets the behavior back to 4,
     * STATE_COLLAPSED.
     */
    public static final class CollapseLockCallback extends BottomSheetBehavior.BottomSheetCallback {
        public final BottomSheetDialog dialog;

        public CollapseLockCallback(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
            if (newState == 1) {
                this.dialog.getBehavior().setState(4);
            }
        }
    }

    /**
     * Defers only to the superclass.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.ThemeOverlay_Demo_BottomSheetDialog);
        // Converts 500dp to pixels using the system density, rounding to nearest. For example,
        // density 2.75 gives 1375.5, which truncates to 1375 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Starting collapsed makes the sheet open at the peek height.
        bottomSheetDialog.getBehavior().setState(4);
        bottomSheetDialog.getBehavior().setPeekHeight((int) ((500 * density) + 0.5f));
        bottomSheetDialog.getBehavior().addBottomSheetCallback(new CollapseLockCallback(bottomSheetDialog));
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Reads a static field of the binding class before inflating.
        int initMarker = TransferSummaryBinding.DEFAULT_VALUE;
        // attachToParent is false because the fragment attaches the returned root view itself.
        TransferSummaryBinding inflated = (TransferSummaryBinding) DataBindingUtil.inflate(inflater,
                R.layout.dialog_transfer_result_detail_bottom_sheet, viewGroup, false,
                DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        inflated.setViewModel(getViewModel());
        // Uses the view lifecycle, so LiveData bindings stop when the view is destroyed, not only
        // when the fragment is.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = inflated;
        View root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Posted after super.onDismiss for every dismissal, including back press and outside taps,
        // with Unit wrapped in an Event.
        getViewModel().navigationEvent.setValue(new Event<>(Unit.INSTANCE));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A cancelable sheet can be dismissed by back press or an outside tap, and each of these
        // also runs onDismiss.
        setCancelable(true);
        TransferSummaryBinding transferSummaryBinding = this.binding;
        if (transferSummaryBinding != null) {
            // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the time text is drawn underlined.
            transferSummaryBinding.timeText.setPaintFlags(8);
            // Opens the given transaction id in the block explorer.
            final class OpenTransaction extends Lambda implements Function1 {
                public OpenTransaction() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    // The event content is cast to String, so whatever errorEventLive carries must
                    // be a transaction id string.
                    String txid = (String) value;
                    Intrinsics.checkNotNullParameter(txid, "txid");
                    // startActivity throws ActivityNotFoundException if no app handles the VIEW
                    // intent.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://tx-explorer.example/txs/" + txid));
                    TransferResultBottomSheet.this.startActivity(intent);
                    return Unit.INSTANCE;
                }
            }
            // The observer is bound to the view lifecycle, so it is removed when the view is
            // destroyed.
            getViewModel().errorEventLive.observe(getViewLifecycleOwner(), new EventObserver<>(new OpenTransaction()));
            TransferSummaryBinding transferSummaryBinding2 = this.binding;
            if (transferSummaryBinding2 != null) {
                transferSummaryBinding2.okButton.setOnClickListener(new SwitchClickListener(this, 4));
            } else {
                // The call throws by itself, so the throw null that follows is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Forces the lazy, so the first call must happen while the fragment is attached to an
     * activity.
     */
    public final TransferViewModel getViewModel() {
        return (TransferViewModel) this.viewModel.getValue();
    }

    @Override
    public int getTheme() {
        // Same style as the one passed to BottomSheetDialog in onCreateDialog.
        return R.style.ThemeOverlay_Demo_BottomSheetDialog;
    }
}
