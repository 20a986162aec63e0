/*
 * Contract that a generated component implements to inject an NftDetailViewActivity.
 */
package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;

public interface NftDetailViewInjector {
    void inject(NftDetailViewActivity activity);
}
