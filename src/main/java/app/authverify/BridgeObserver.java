/*
 * Reacts to LiveData emissions for two fragments, choosing the action by kind. Kind 0 republishes
 * the bridge fragment's current request id as an Event on the view model. Any other kind passes
 * the emitted Resource to the contract fragment's handleJobResponse.
 */
package app.authverify;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceBridgeFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.data.Resource;

import java.util.Objects;

import app.event.Event;

public final class BridgeObserver implements Observer {
    public final int kind;
    public final Object owner;

    /**
     * The owner must match the kind: a ServiceBridgeFragment for 0 and a ServiceContractFragment
     * otherwise, or onChanged throws ClassCastException.
     */
    public BridgeObserver(Fragment fragment, int id) {
        this.kind = id;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ServiceBridgeFragment fragment = (ServiceBridgeFragment) this.owner;
                String value = (String) obj;
                ServiceRequestViewModel model = fragment.getViewModel();
                MutableLiveData requestIdEvent = model.getRequestIdEvent();
                Object requestId = model.getRequestId().getValue();
                // An unset request id throws NullPointerException here, so no event is posted.
                Objects.requireNonNull(requestId);
                requestIdEvent.setValue(new Event<>(requestId));
                return;
            }
            default: {
                ServiceContractFragment fragment = (ServiceContractFragment) this.owner;
                Resource resource = (Resource) obj;
                fragment.handleJobResponse(resource);
                return;
            }
        }
    }
}
