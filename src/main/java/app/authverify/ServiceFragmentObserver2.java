/*
 * One observer with three modes picked by the constructor kind, always owned by a Fragment. Kind 0
 * cancels and closes a contract fragment's activity. Kind 1 forwards a Resource to an NFT
 * fragment's job handler. Any other kind opens the NFT detail screen from an event carrying an NFT
 * and a title.
 */
package app.authverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.fragment.NftDetailFragment;
import app.event.Event;
import util.JsonHolder;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.fragment.WalletViewModel;

import kotlin.Pair;

public final class ServiceFragmentObserver2 implements Observer {
    public final int kind;
    public final Object owner;

    public ServiceFragmentObserver2(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // The emitted value is ignored. RESULT_CANCELED is set before finishing, and
                // finish is skipped when the activity is already finishing.
                Fragment fragment = (ServiceContractFragment) this.owner;
                fragment.requireActivity().setResult(Activity.RESULT_CANCELED);
                if (!fragment.requireActivity().isFinishing()) {
                    fragment.requireActivity().finish();
                }
                return;
            }
            case 1: {
                ServiceNftFragment fragment = (ServiceNftFragment) this.owner;
                Resource response = (Resource) obj;
                fragment.handleJobResponse(response);
                return;
            }
            default: {
                NftDetailFragment fragment = (NftDetailFragment) this.owner;
                Event event = (Event) obj;
                // The event content is read directly and must be a Pair of an Nft and a String
                // title, or these casts throw.
                Pair pair = (Pair) event.content;
                Nft nft = (Nft) pair.getFirst();
                String title = (String) pair.getSecond();
                Context requireContext = fragment.requireContext();
                String myAddress = fragment.getWalletViewModel().getAddress();
                Intent intent = new Intent(requireContext, NftDetailViewActivity.class);
                intent.putExtra("key_my_address", myAddress);
                // The NFT travels as JSON text from the shared Gson instance, next to the wallet
                // address and title under fixed extra keys.
                intent.putExtra("key_nft_data", JsonHolder.gson.toJson(nft));
                intent.putExtra("key_nft_collect_title", title);
                ActivityResultLauncher<Intent> activityResultLauncher = fragment.activityResultLauncher;
                // Launching through the fragment's result launcher returns the detail screen's
                // result to the fragment's registered callback.
                activityResultLauncher.launch(intent);
                return;
            }
        }
    }
}
