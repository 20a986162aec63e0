/*
 * Forwards two kinds of LiveData updates to the NFT service fragment, picked by the type code.
 * Type 0 takes an Nft and hands its metadata to the image binder, and any other type passes a job
 * Resource to the fragment's response handler.
 */
package app.authverify;

import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.model.Nft;

import kotlin.jvm.internal.Intrinsics;

public final class NftServiceObserver implements Observer {
    public final int type;
    public final ServiceNftFragment fragment;

    public NftServiceObserver(ServiceNftFragment serviceNftFragment, int type) {
        this.type = type;
        this.fragment = serviceNftFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ServiceNftFragment serviceNftFragment = this.fragment;
                // The cast requires the source LiveData to emit Nft; a null value throws when
                // getMetadata is called.
                Nft nft = (Nft) obj;
                Intrinsics.checkNotNullParameter(serviceNftFragment, "this$0");
                serviceNftFragment.bindNftImage(nft.getMetadata());
                return;
            default:
                ServiceNftFragment serviceNftFragment2 = this.fragment;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(serviceNftFragment2, "this$0");
                // A null Resource throws here before the fragment sees it.
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                serviceNftFragment2.handleJobResponse(resource);
                return;
        }
    }
}
