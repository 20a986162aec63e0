/*
 * Injects a TokenDetailActivity; TokenDetailContextListener casts the generated component to it.
 */
package app.token.ui;

import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;

public interface ActivityInjector {

    void inject(TokenDetailActivity activity);
}
