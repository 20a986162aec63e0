/*
 * Declares the single hook through which the application component injects the application object.
 */
package app.di;

import com.torsaren.wemixwallet.WemixWalletApplication;

public interface ApplicationInjector {
    void injectApplication(WemixWalletApplication wemixWalletApplication);
}
