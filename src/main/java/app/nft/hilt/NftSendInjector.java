/*
 * Contract that a generated component implements to inject an NftSendActivity.
 */
package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

public interface NftSendInjector {
    void inject(NftSendActivity activity);
}
