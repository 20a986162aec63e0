package ui.navigation;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import app.transfer.ui.CheckTransferDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves two click actions, and kind decides how first and second are cast.
 */
public final class ViewClickListener implements View.OnClickListener {
    // selects which of the click handlers below runs
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * For kind 0, first must be a NavController and second an AppBarConfiguration. For any other
     * kind, first must be a CheckTransferDialog and second an ActivityResultLauncher. A wrong pairing
     * fails with ClassCastException only when the view is clicked.
     */
    public ViewClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavigationUI.navigateUp((NavController) this.first, (AppBarConfiguration) this.second);
                return;

            // Every kind other than 0 lands here.
            default:
                Fragment fragment = (CheckTransferDialog) this.first;
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(launcher, "$verifyPinLauncher");
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string = fragment.getString(R.string.check_pw);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.check_pw)");
                // Opens PIN verification with the check_pw text. The result comes back through the
                // fragment's launcher.
                launcher.launch(VerifyPinActivity.createIntent(requireContext, string));
                return;
        }
    }
}
