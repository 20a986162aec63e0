/*
 * Runs dependency injection for an NftSendCheckActivity once, when its context first becomes
 * available.
 */
package app.nft.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;

public class NftSendCheckContextListener implements OnContextAvailableListener {
    public final NftSendCheckHiltActivity host;

    public NftSendCheckContextListener(NftSendCheckHiltActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag makes later callbacks skip injection. The host must be an
        // NftSendCheckActivity and its component an NftSendCheckInjector, or the casts throw.
        if (!this.host.injected) {
            this.host.injected = true;
            ((NftSendCheckInjector)(this.host.generatedComponent())).inject((NftSendCheckActivity) (this.host));
        }

    }
}
