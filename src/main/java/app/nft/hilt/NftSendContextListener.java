/*
 * Runs dependency injection for an NftSendActivity once, when its context first becomes available.
 */
package app.nft.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

public class NftSendContextListener implements OnContextAvailableListener {
    public final NftSendHiltActivity host;

    public NftSendContextListener(NftSendHiltActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag makes later callbacks skip injection. The host must be an
        // NftSendActivity and its component an NftSendInjector, or the casts throw.
        if (!this.host.injected) {
            this.host.injected = true;
            ((NftSendInjector)(this.host.generatedComponent())).inject((NftSendActivity) (this.host));
        }

    }
}
