/*
 * Declares the injection entry point that HiltRequestFragment calls once with itself.
 */
package app.authverify;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;

public interface ServiceRequestInjector {
    void inject(ServiceRequestFragment serviceRequestFragment);
}
