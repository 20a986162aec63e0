/*
 * Contract that a generated component implements to inject an NftSendCheckActivity.
 */
package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;

public interface NftSendCheckInjector {
    void inject(NftSendCheckActivity activity);
}
