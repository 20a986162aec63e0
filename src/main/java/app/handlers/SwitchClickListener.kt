/*
 * Handles a click by running one of six actions chosen by the index fixed at construction. Each
 * action first casts the stored target to the screen type that case expects. Case 0 opens a
 * confirmation dialog built from a data-bound layout, and case 1 checks a service contract request
 * before it launches PIN verification. Cases 2 and 4 close their screen, case 3 removes the last
 * entered PIN digit, and any other index checks a token contract address. If the target does not
 * match its index, the cast throws ClassCastException at click time, so the two must be paired
 * correctly when the listener is built.
 */
package app.handlers

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.authverify.ContractFragmentBinder
import app.authverify.ContractFragmentDataBinder
import app.authverify.ContractFragmentStatusBinder
import com.torsaren.wemixwallet.activity.TermsCallback as DefaultDialogCallback
import app.databinding.AbstractTextPairBinding
import app.dialog.MessageDialog
import app.event.Event
import app.security.NftSendCheckFragment
import app.log.AppLog
import app.tokenadd.TokenAddDialogFragment
import app.transfer.ui.TransferResultBottomSheet
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment
import com.torsaren.wemixwallet.activity.nft.NftSendActivity
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity

/**
 * Click listener shared by several screens; [caseIndex] selects which action runs on [target].
 */
class SwitchClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                val activity = (target as ShowPrivateKeyActivity)
                val alertDialogBuilder: AlertDialog.Builder =
                    AlertDialog.Builder(activity, R.style.MyAlertTheme)
                // The layout is inflated with a null parent and attached later through setView, so
                // the dialog owns the view hierarchy.
                val dialogBinding: AbstractTextPairBinding =
                    DataBindingUtil.inflate(
                        activity.layoutInflater,
                        R.layout.dialog_check_privatekey,
                        null,
                        false
                    )
                alertDialogBuilder.setView(dialogBinding.getRoot())
                val alertDialog = alertDialogBuilder.create()

                dialogBinding.titleText.setOnClickListener(
                    DispatchingClickListener(alertDialog, 0)
                )

                dialogBinding.valueText.setOnClickListener(
                    DialogDismissListener(alertDialog, activity)
                )

                // With cancelable off, the back key and outside touches do not close the dialog,
                // so it stays open until code dismisses it.
                alertDialog.setCancelable(false)
                alertDialog.show()
            }

            1 -> {
                val t = target as ServiceContractFragment
                // The `!!` throws NullPointerException if this LiveData has no value yet when the
                // button is clicked.
                val isAddressMatch = t.requestViewModel.addressMatch.value!!
                // The checks run in a fixed order and only the first failing one shows a message.
                // For example, if the address matches and the balance is sufficient but the fee
                // has not loaded, the fee-insufficient message is shown.
                if (!isAddressMatch) {
                    MessageDialog(
                        t.requireContext(),
                        "",
                        t.getString(R.string.service_request_detail_address_not_match)
                    ).show(ContractFragmentDataBinder(t))
                } else if (t.contractViewModel.insufficientBalance.value!!) {
                    MessageDialog(
                        t.requireContext(),
                        "",
                        t.getString(R.string.service_request_detail_over_widthdraw)
                    ).show(ContractFragmentStatusBinder(t))
                } else if (t.contractViewModel.feeLoaded) {
                    // The agreement checkbox is checked only after the fee has loaded, and it must
                    // be ticked before PIN verification can start.
                    if (!t.binding.agreeCheckBox.isChecked()) {
                        MessageDialog(
                            t.requireContext(),
                            "",
                            t.getString(R.string.service_request_detail_check_send_body)
                        ).show(DefaultDialogCallback())
                    } else {
                        val intent: Intent =
                            VerifyPinActivity.Companion.createIntent(
                                t.requireContext(), t.getString(
                                    R.string.check_pw
                                )
                            )
                        t.launcher.launch(intent)
                    }
                } else {
                    MessageDialog(
                        t.requireContext(),
                        "",
                        t.getString(R.string.toast_error_fee_insufficient)
                    ).show(ContractFragmentBinder(t))
                }
            }

            2 -> (target as NftSendActivity).finish()

            3 -> {
                val t = target as NftSendCheckFragment
                // This guard skips the delete on an empty buffer, which would otherwise throw. For
                // example, "123" becomes "12" and the dots are redrawn.
                if (t.pinBuffer.length > 0) {
                    t.pinBuffer.deleteCharAt(t.pinBuffer.length - 1)
                    t.updatePinDots(t.pinBuffer)
                }
            }

            4 -> (target as TransferResultBottomSheet).dismiss()

            else -> {
                // This branch catches every index other than 0 to 4, including negative ones.
                val f = target as TokenAddDialogFragment
                val currentContractAddress = f.viewBinding.contractAddressInput.text.toString()
                f.tokenAddViewModel.lastContractAddress = currentContractAddress
                // Only a return value of 1 counts as an existing token, and any other value is
                // treated as new.
                val existResult = f.tokenAddViewModel.tokensRepository.isExistToken(
                    currentContractAddress
                ) == 1

                // The two ifs are mutually exclusive. A new address is emitted as an Event for the
                // query observer, while an existing one disables OK and shows a toast.
                if (!existResult) {
                    f.tokenAddViewModel.contractAddressQuery.value = Event(currentContractAddress)
                }

                if (existResult) {
                    f.setOkButtonEnabled(false)
                    AppLog.i("이미 존재하는 토큰 입니다.")
                    f.showToast(f.getString(R.string.token_add_dialog_contract_address_exist))
                }
                // The keyboard is hidden in both cases. A null dialog or window makes `!!` throw,
                // and that failure is only logged so the click does not crash.
                try {
                    val rootView = f.dialog!!.window!!.decorView.rootView
                    (f.dialog!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        rootView.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                } catch (e: Exception) {
                    AppLog.i(e.message)
                }

            }

        }
    }
}
