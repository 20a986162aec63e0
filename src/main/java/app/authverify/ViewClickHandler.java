/*
 * Serves as one click listener for several screens, choosing the action by kind and casting owner
 * to the type that action needs. Kind 0 finishes a service request, kind 1 opens a web page for
 * the shown address, and kind 2 hands the click to a send-check fragment. Kind 3 asks a wallet
 * view model for the token balance, and any other kind dismisses a token-add dialog.
 */
package app.authverify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceFinishFragment;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;

import java.util.Objects;

import app.databinding.NftSendCheckBinding;
import app.fragment.ServiceNftFragmentHelper;
import app.security.NftSendCheckFragment;
import app.tokenadd.TokenAddDialogFragment;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickHandler(Object obj, int id) {
        this.kind = id;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ServiceFinishFragment fragment = (ServiceFinishFragment) this.owner;
                Boolean requiresResult = fragment.getViewModel().getRequiresResult().getValue();
                // A null requiresResult counts as false, so only an explicit true takes the
                // posting branch; null or false returns the request id at once.
                if (requiresResult == null ? true : !requiresResult.booleanValue()) {
                    // Return the request id to the caller and close.
                    Intent intent = fragment.requireActivity().getIntent();
                    Object requestId = fragment.getViewModel().getRequestId().getValue();
                    Objects.requireNonNull(requestId);
                    // The id goes into the activity's own launch intent, which is then returned as
                    // the result; an unset id throws NullPointerException first.
                    intent.putExtra("requestId", (String) requestId);
                    fragment.requireActivity().setResult(Activity.RESULT_OK, fragment.requireActivity().getIntent());
                    if (!fragment.requireActivity().isFinishing()) {
                        fragment.requireActivity().finish();
                    }
                } else {
                    // Reports failure with an empty hash; FragmentObserver kind 1 handles the
                    // reply, tied to the view lifecycle.
                    fragment.getViewModel().postServiceInfoResult(false, "")
                            .observe(fragment.getViewLifecycleOwner(), new FragmentObserver(fragment, 1));
                }
                return;
            }
            case 1: {
                NftSendCheckActivity activity = (NftSendCheckActivity) this.owner;
                NftSendCheckBinding binding = activity.binding;
                String address = binding.addressText.getText().toString();
                // The address text is appended to the URL as typed; startActivity throws
                // ActivityNotFoundException when no app handles the view intent.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://explorer.test.example/address/" + address)));
                return;
            }
            case 2: {
                NftSendCheckFragment fragment = (NftSendCheckFragment) this.owner;
                fragment.handleClick(view);
                return;
            }
            case 3: {
                ServiceNftFragmentHelper helper = (ServiceNftFragmentHelper) this.owner;
                helper.getWalletViewModel().getTokenBalance();
                return;
            }
            default: {
                DialogFragment dialog = (TokenAddDialogFragment) this.owner;
                dialog.dismiss();
                return;
            }
        }
    }
}
