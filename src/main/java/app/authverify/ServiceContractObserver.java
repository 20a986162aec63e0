/*
 * A LiveData Observer over a Fragment target with a case number. Case 0 hands the emitted Resource
 * to ServiceContractFragment.handleJobResponse. Any other case reads an Integer count and switches
 * an NftDetailFragment's view binding between its NFT list and its empty layout.
 */
package app.authverify;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.data.Resource;

import app.databinding.NftFragmentBinding;
import app.fragment.NftDetailFragment;

public final class ServiceContractObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * The fragment has to be a ServiceContractFragment for case 0 and an NftDetailFragment
     * otherwise.
     */
    public ServiceContractObserver(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ServiceContractFragment serviceContractFragment = (ServiceContractFragment) this.target;
                Resource resource = (Resource) obj;
                serviceContractFragment.handleJobResponse(resource);
                return;
            default:
                NftDetailFragment nftDetailFragment = (NftDetailFragment) this.target;
                // Unboxing the count on the next line throws NullPointerException if the emitted
                // value is null.
                Integer num = (Integer) obj;
                // A count above zero shows rootLayout and hides noneNftLayout. Zero or a negative
                // count does the opposite.
                if (num.intValue() > 0) {
                    // The two visibility changes stay paired, so exactly one of the two layouts is
                    // visible after each update.
                    NftFragmentBinding nftFragmentBinding = nftDetailFragment.viewBinding;
                    nftFragmentBinding.noneNftLayout.setVisibility(View.GONE);
                    NftFragmentBinding nftFragmentBinding2 = nftDetailFragment.viewBinding;
                    nftFragmentBinding2.rootLayout.setVisibility(View.VISIBLE);
                } else {
                    NftFragmentBinding nftFragmentBinding3 = nftDetailFragment.viewBinding;
                    nftFragmentBinding3.noneNftLayout.setVisibility(View.VISIBLE);
                    NftFragmentBinding nftFragmentBinding4 = nftDetailFragment.viewBinding;
                    nftFragmentBinding4.rootLayout.setVisibility(View.GONE);
                }
                return;
        }
    }
}
