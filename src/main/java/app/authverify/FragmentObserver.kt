/*
 * Routes a LiveData value to one of five screen reactions chosen by kind, casting target to the
 * matching activity, fragment or helper type. Kind 3 checks an NFT ownership result on the detail
 * screen, and kind 2 hands a job response to the NFT fragment. Kind 1 cancels and closes the
 * hosting activity, kind 0 logs a failed contract job and opens the finish screen, and any other
 * kind watches a transfer for a pending state. A kind paired with the wrong target type throws
 * ClassCastException on the first change.
 */
package app.authverify

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.dialog.MessageDialog as AlertDialogStep
import app.fragment.PendingDataObserver
import app.fragment.ServiceNftFragmentHelper
import app.log.AppLog
import app.nft.hilt.NftDetailDismissAction
import app.nft.hilt.NftDetailSuccessAction
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceFinishFragment
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment
import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.A2aResponse
import com.torsaren.wemixwallet.data.model.TransferHistory

class FragmentObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kinds outside 0 to 3, such as 4 or -1, fall to the else branch.
        when (kind) {
            3 -> {
                val activity = target as NftDetailViewActivity
                val event = value as Resource<*>
                when (event.status) {
                    Status.SUCCESS -> {
                        // SUCCESS makes the screen clickable only when the returned data equals
                        // myAddress. Any other value shows the wrong-access dialog, and this
                        // includes null unless myAddress is also null.
                        if (event.data == activity.myAddress.value) {
                            activity.viewBinding.root.isClickable = true
                        } else {
                            val dialog = AlertDialogStep(
                                activity ,
                                activity .getString(R.string.nft_detailview_dialog_alert_wrong_access_title),
                                activity .getString(R.string.nft_detailview_dialog_alert_wrong_access_body)
                            )
                            dialog.show(NftDetailSuccessAction(activity))
                        }
                    }
                    // ERROR shows the network dialog, and every other status changes nothing.
                    Status.ERROR -> {
                        val dialog = AlertDialogStep(
                            activity ,
                            activity .getString(R.string.error_network_title),
                            activity .getString(R.string.error_network_description)
                        )
                        dialog.show(NftDetailDismissAction(activity))
                    }
                    else -> {}
                }
            }
            2 -> {
                val fragment = target as ServiceNftFragment
                fragment.handleJobResponse(value as Resource<A2aResponse>)
            }
            1 -> {
                val fragment = target as ServiceFinishFragment
                // The changed value is ignored here. The result is set before finish so that the
                // caller receives RESULT_CANCELED, and the isFinishing check avoids a second
                // finish call.
                fragment.requireActivity().setResult(Activity.RESULT_CANCELED)
                if (!fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().finish()
                }
            }
            0 -> {
                val fragment = target as ServiceContractFragment
                val response = value as Resource<*>
                AppLog.logSink.log("ServiceContractFragment jobResponse 실패 : " + response.responseCode + ", " + response.message)
                fragment.findNavController().navigate(ActionServiceContractToFinish(false))
            }
            else -> {
                val fragment = target as ServiceNftFragmentHelper
                val transferHistory = value as TransferHistory?
                if (transferHistory != null) {
                    // Only a status of exactly "-" counts as pending, so a null transfer or any
                    // other status stops here.
                    val isPending = "-" == transferHistory.status
                    AppLog.logSink.log("isPending? $isPending")
                    if (isPending) {
                        val viewModel = fragment.walletViewModel
                        // The pending request is observed for the fragment's view lifetime, so its
                        // updates stop once the view is destroyed.
                        viewModel.web3jRepository.pendingTransactionRequest(transferHistory).asLiveData().observe(
                            fragment.viewLifecycleOwner, PendingDataObserver.INSTANCE
                        )
                    }
                }
            }
        }
    }
}
