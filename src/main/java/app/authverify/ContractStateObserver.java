/*
 * One LiveData observer serves three owner types, picked by the kind given to the constructor.
 * Kind 0 forwards a Resource to a contract fragment's job handler. Kind 1 stops a token detail
 * screen's pull-to-refresh spinner and logs the Resource by status. Any other kind logs an address
 * string and refreshes a transfer screen's view model. The owner and the emitted value must have
 * the types that the kind expects, or the casts in onChanged throw ClassCastException.
 */
package app.authverify;

import androidx.lifecycle.Observer;

import app.databinding.TokenDetailBinding;
import app.log.AppLog;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;

public final class ContractStateObserver implements Observer {
    public final int kind;
    public final Object owner;

    public ContractStateObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ServiceContractFragment fragment = (ServiceContractFragment) this.owner;
                Resource response = (Resource) obj;
                fragment.handleJobResponse(response);
                return;
            }
            case 1: {
                TokenDetailActivity activity = (TokenDetailActivity) this.owner;
                Resource it = (Resource) obj;
                TokenDetailBinding tokenDetailBinding = activity.binding;
                // The spinner stops on every update, LOADING included, before the status is
                // checked.
                tokenDetailBinding.swipeRefreshLayout.setRefreshing(false);
                Status status = it.getStatus();
                switch (status) {
                    case SUCCESS:
                        AppLog.logger.info("testbalance: " + it.getData());
                        break;
                    case LOADING:
                        AppLog.logger.info("testload...");
                        break;
                    case ERROR:
                        AppLog.logger.error("error: " + it.getMessage() + "(" + it.getResponseCode() + ")");
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                // Every kind other than 0 or 1 reaches this cast, so it fails if the owner is not
                // a TransferActivity.
                TransferActivity activity = (TransferActivity) this.owner;
                String it2 = (String) obj;
                AppLog.logger.error("address: " + it2);
                activity.getViewModel().refresh();
                return;
            }
        }
    }
}
