/*
 * Callback that receives a ServiceBridgeFragment to act on.
 */
package app.authverify;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceBridgeFragment;

public interface ServiceBridgeHandler {
    void handleBridge(ServiceBridgeFragment serviceBridgeFragment);
}
