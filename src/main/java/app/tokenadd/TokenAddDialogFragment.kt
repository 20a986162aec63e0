/*
 * Shows a dialog that adds either a token, looked up by contract address, or an NFT, given by
 * contract address and token id, using the activity-scoped TokenAddViewModel. In token mode, a
 * successful lookup from tokenInfo fills in the name and symbol and enables OK, and OK then
 * launches InsertTokenCoroutine. In NFT mode, OK first rejects NFTs already stored and then
 * launches an owner check. If ownerResults names this wallet, callNft runs, and its result arrives
 * through nftAddResults, where it is stored and the dialog dismissed. The view model's okEnabled
 * flag, set only through setOkButtonEnabled, decides whether OK acts, and dismissing the dialog
 * clears the inputs and that flag.
 */
package app.tokenadd

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.fragment.app.activityViewModels
import app.databinding.DialogTokenAddBinding
import app.event.Event
import app.event.EventObserver
import app.handlers.DispatchingClickListener
import app.handlers.SwitchClickListener
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.MainActivity
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import timber.log.Timber

/**
 * A recreated fragment is built with the no-arg constructor, so tokenType is kept in the arguments,
 * which the fragment manager restores.
 */
class TokenAddDialogFragment(
    tokenType: Int = TOKEN_TYPE
) : BaseDialogFragment() {

    init {
        arguments = Bundle().apply { putInt("token_type", tokenType) }
    }

    /**
     * Read from the arguments on each access rather than cached, so it always reflects the bundle
     * the fragment manager holds.
     */
    private val tokenType: Int
        get() = requireArguments().getInt("token_type")

    companion object {
        // Only these two values are configured, and the OK handler treats any value other than
        // TOKEN_TYPE as NFT mode.
        private const val TOKEN_TYPE = 1
        private const val NFT_TOKEN_TYPE = 2
    }

    /**
     * Assigned in onCreateView, so setOkButtonEnabled and onDismiss throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var viewBinding: DialogTokenAddBinding
    /**
     * Shared with the host activity, so okEnabled and lastContractAddress outlive this dialog and
     * carry into the next one unless they are reset.
     */
    val tokenAddViewModel: TokenAddViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner stops data-bound LiveData updates once the dialog's view is
        // destroyed.
        viewBinding = DialogTokenAddBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(tokenAddViewModel)
        }

        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Token mode starts with OK disabled, and only a successful lookup turns it on.
        setOkButtonEnabled(false)

        // NFT mode reuses the token name input as the token id field and hides the symbol inputs.
        if (tokenType == NFT_TOKEN_TYPE) {
            viewBinding.mainTitle.text = requireContext().getString(R.string.nft_add_dialog_main_title)
            viewBinding.contractAddressTitle.text = requireContext().getString(R.string.nft_add_dialog_contract_address_title)
            viewBinding.guide1Text.text = requireContext().getString(R.string.nft_add_dialog_token_id)
            viewBinding.tokenNameInput.hint = requireContext().getString(R.string.nft_add_dialog_token_id_hint)
            viewBinding.tokenSymbolTitle.visibility = View.GONE
            viewBinding.nameTitle.visibility = View.GONE
            viewBinding.tokenSymbolInput.visibility = View.GONE
            viewBinding.addressCheckTitle.visibility = View.GONE
            viewBinding.pasteAddressText.text = requireContext().getString(R.string.wallet_send_past_address)
            viewBinding.pasteAddressLayout.getChildAt(0).visibility = View.GONE
            // There is no lookup to wait for in NFT mode, so OK is enabled at once.
            setOkButtonEnabled(true)
        }

        viewBinding.addressCheckTitle.setOnClickListener(SwitchClickListener(this, 5))
        viewBinding.pasteAddressLayout.setOnClickListener(DispatchingClickListener(this, 3))

        viewBinding.contractAddressInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // In token mode any edit disables OK. The name and symbol are cleared only when the
            // text differs from lastContractAddress, so retyping that same address keeps them but
            // leaves OK disabled until another successful lookup. In NFT mode edits have no effect
            // here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (tokenType == TOKEN_TYPE) {
                    setOkButtonEnabled(false)
                    val lastAddress = tokenAddViewModel.lastContractAddress
                    // A changed address invalidates the fetched name and symbol
                    if (lastAddress != s.toString()) {
                        viewBinding.tokenNameInput.setText("")
                        viewBinding.tokenSymbolInput.setText("")
                    }
                }
            }
        })

        // A success with null data leaves the fields and the button unchanged. The hints are also
        // set, so the fetched values still show if the user clears the text.
        tokenAddViewModel.tokenInfo.observe(viewLifecycleOwner, EventObserver { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    val data = response.data
                    data?.let {
                        viewBinding.tokenNameInput.setText(it.name)
                        viewBinding.tokenSymbolInput.setText(it.symbols)
                        viewBinding.tokenNameInput.hint = it.name
                        viewBinding.tokenSymbolInput.hint = it.symbols
                        setOkButtonEnabled(true)
                    }
                }
                Status.ERROR -> {
                    showToast(getString(R.string.nft_add_dialog_contract_address_error))
                    setOkButtonEnabled(false)
                }
                else -> {
                }
            }
        })
        // Results come from callNft. A success is stored through insertNftDb, and the dialog is
        // dismissed even when the data is null.
        tokenAddViewModel.nftAddResults.observe(viewLifecycleOwner, EventObserver { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    (activity as MainActivity).hideLoading()
                    Timber.d("tokenAddViewModel ${response.data}")
                    response.data?.let {
                        tokenAddViewModel.insertNftDb(it)
                    }
                    dismiss()
                }
                Status.ERROR -> {
                    (activity as MainActivity).hideLoading()
                    Timber.d("${response.message ?: "TokenAddDialog CallNft Error"}", null)
                    showToast(getString(R.string.common_error_message))
                }
                else -> {
                }
            }
        })
        viewBinding.btnOk.setOnClickListener{
           // In token mode OK stores the looked-up token under the name and symbol as edited. In
           // NFT mode it starts the owner check of an NFT that the wallet does not list yet; the
           // NFT fetch starts once ownerResults reports this wallet as owner.
           if (tokenType == TOKEN_TYPE) {
               // setOkButtonEnabled only restyles the button and leaves it clickable, so this flag
               // is what actually blocks the insert.
               if (tokenAddViewModel.okEnabled) {
                   // The name and symbol are read before dismiss(), because onDismiss clears these
                   // inputs.
                   val insert = InsertTokenCoroutine(tokenAddViewModel, viewBinding.tokenNameInput.text.toString(),
                       viewBinding.tokenSymbolInput.text.toString())
                   // The activity-scoped viewModelScope keeps the insert running after the dialog
                   // is dismissed.
                   tokenAddViewModel.viewModelScope.launch { insert.run() }
                   dismiss()
               }
           } else {
               val address = viewBinding.contractAddressInput.text.toString()
               val tokenId = viewBinding.tokenNameInput.text.toString()
               // A result of 1 means the repository already holds this address and token id pair,
               // and nothing is sent.
               if (tokenAddViewModel.tokensRepository.isExistNft(address, tokenId) == 1) {
                   showToast(getString(R.string.token_add_dialog_contract_address_exist))
               } else {
                   // Recording the address here means the text watcher will not treat it as a
                   // changed address.
                   tokenAddViewModel.lastContractAddress = address
                   (activity as MainActivity).showLoading(requireActivity())
                   val ownerCheck = CheckNftOwnerCoroutine(tokenAddViewModel, address, tokenId)
                   tokenAddViewModel.viewModelScope.launch { ownerCheck.run() }
               }
           }
        }
        // The address and token id are read from the inputs when the result arrives, not when OK
        // was tapped, so edits made while the check is running change what callNft fetches.
        tokenAddViewModel.ownerResults.observe(viewLifecycleOwner, EventObserver { response ->
            var address = viewBinding.contractAddressInput.text.toString()
            var tokenId = viewBinding.tokenNameInput.text.toString()
            when (response.status) {
                Status.SUCCESS -> {
                    // The owner returned must match the wallet address exactly before the NFT is
                    // fetched. On a mismatch the loading indicator is hidden and the fetch is
                    // skipped.
                    if(tokenAddViewModel.walletAddress == response.data) {
                        tokenAddViewModel.callNft(address, tokenId)
                    } else {
                        (activity as MainActivity).hideLoading()
                        showToast(getString(R.string.nft_add_dialog_contract_not_owner))
                    }
                }
                Status.ERROR -> {
                    (activity as MainActivity).hideLoading()
                    Timber.d("${response.message ?: "nftOwner CallNft"}", null)
                    // An error with responseCode 3001 gets the same not-owner message as a wallet
                    // mismatch, and every other error gets the generic message.
                    if(response.responseCode == 3001) {
                        showToast(getString(R.string.nft_add_dialog_contract_not_owner))
                    } else {
                        showToast(getString(R.string.common_error_message))
                    }
                }
                else -> {
                }
            }
        })

        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }

        return viewBinding.root
    }

    /**
     * Clearing contractAddressInput fires the text watcher, which in token mode disables OK again.
     * The explicit call covers NFT mode, where OK would otherwise stay enabled in the shared view
     * model.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewBinding.contractAddressInput.setText("")
        viewBinding.tokenNameInput.setText("")
        viewBinding.tokenSymbolInput.setText("")
        setOkButtonEnabled(false)
        super.onDismiss(dialog)
    }


    /**
     * Sizing is done in onStart because the dialog window exists by then and the layout would
     * otherwise wrap its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val width: Int
            val dm = DisplayMetrics()
            val currentActivity = requireActivity()
            // API 30 and above measure the window bounds minus the system bar insets. Older
            // versions use the whole display width from the default display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = currentActivity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                width  = windowMetrics.bounds.width() - insets.left - insets.right
            } else {
                currentActivity.windowManager.defaultDisplay.getMetrics(dm)
                width = dm.widthPixels
            }
            // Leaves a 64dp margin across the width. For example, 1080px at density 2.625 gives
            // 168px, so the dialog is 912px wide and as tall as its content.
            val plus = width - (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 64f, resources.displayMetrics
            ) as Float).toInt()
            window.setLayout(plus, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Keeps the shared okEnabled flag and the button's look in step, so the OK handler and the UI
     * agree.
     */
    fun setOkButtonEnabled(enabled: Boolean) {
        tokenAddViewModel.okEnabled = enabled
        if (enabled) {
            viewBinding.btnOk.setBackgroundResource(R.drawable.button_token_add_dialog_ok_able)
            viewBinding.btnOk.setTextColor(requireActivity().getColor(R.color.black))
        } else {
            viewBinding.btnOk.setBackgroundResource(R.drawable.button_token_add_dialog_ok_disable)
            viewBinding.btnOk.setTextColor(requireActivity().getColor(R.color.buttonDisableTextColor))
        }
    }

    fun showToast(text:String){
        val tt = Toast.makeText(context,text,Toast.LENGTH_SHORT)
        // Toast views can only be styled before API 30
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before API 30, makeText gives the toast a default view whose message TextView can be
            // restyled.
            val toastView: View = tt.view!!
            toastView.setBackgroundResource(R.drawable.toast_background)
            val textView = toastView.findViewById<TextView>(android.R.id.message)!!
            textView.setTextColor(ResourcesCompat.getColor(toastView.context.resources, R.color.toast_text, null))
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, toastView.context.resources.displayMetrics).toInt()
            textView.setPadding(padding, 0, padding, 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        }
        tt.show()
    }

}
