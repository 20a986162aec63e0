/*
 * Callback that receives a ServiceFinishFragment to act on.
 */
package app.authverify;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceFinishFragment;

public interface ServiceFinishHandler {
    void handleFinish(ServiceFinishFragment serviceFinishFragment);
}
