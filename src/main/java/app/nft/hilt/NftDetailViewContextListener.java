/*
 * Runs dependency injection for an NftDetailViewActivity once, when its context first becomes
 * available.
 */
package app.nft.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;

public class NftDetailViewContextListener implements OnContextAvailableListener {
    public final NftDetailViewHiltActivity host;

    public NftDetailViewContextListener(NftDetailViewHiltActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag makes later callbacks skip injection. The host must be an
        // NftDetailViewActivity and its component an NftDetailViewInjector, or the casts throw.
        if (!this.host.injected) {
            this.host.injected = true;
            ((NftDetailViewInjector)(this.host.generatedComponent())).inject((NftDetailViewActivity) (this.host));
        }

    }
}
