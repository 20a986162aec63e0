/*
 * Shows a PIN entry screen and reports through the activity result whether the entered PIN matched
 * the stored one. The hosted fragment calls onPinEntered, which sends the PIN hash to
 * PinVerifyTask. The task compares it off the main thread and records the invalid_count and
 * invalid_timestamp attempt state in prefs. Its onPostExecute then finishes with RESULT_OK, or
 * counts the failure in a separate error_count kept in encrypted prefs. The result is set to
 * RESULT_CANCELED in both onCreate and onStart, so every exit other than a successful match
 * reports cancellation.
 */
package com.torsaren.wemixwallet.activity.pincode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractContainerBinding
import common.TaskResult as BooleanBox
import app.security2.BarcodeFinder as PinPreferenceManager
import app.security.NftSendCheckFragment
import app.security.PinSecuredActivity
import app.task.ActivityAsyncTask
import app.handlers.CloseAppDialogListener
import com.torsaren.wemixwallet.R

class VerifyPinActivity : PinSecuredActivity(), NftSendCheckFragment.PinCodeListener {
    /**
     * Filled from "biometric_title", or from "title" when that extra is absent; when non-null,
     * onStart writes it over the app bar title.
     */
    private var title: String? = null
    private var dialogTitle: String? = null
    /**
     * Set in onCreate, either newly created or recovered from the fragment manager; both result
     * paths dereference it with !!, so it must be set before a PIN arrives.
     */
    private var pinFragment: NftSendCheckFragment? = null
    /**
     * Null when the intent has no "finish_action" extra; onBackPressed then behaves as for BACK.
     */
    private var finishAction: FinishAction? = null
    private lateinit var binding: AbstractContainerBinding
    /**
     * The hash is computed on the calling thread, while the comparison and the prefs writes run on
     * the thread pool.
     */
    override fun onPinEntered(fragment: NftSendCheckFragment) {
        val pin = fragment.computeHash()

        PinVerifyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pin)
    }

    override fun onBackStackEmptied() {

    }

    private val preferenceHelper: PinPreferenceManager = PinPreferenceManager()

    class PinVerifyTask(activity: VerifyPinActivity) :
        ActivityAsyncTask<String?, Void?, BooleanBox<Boolean>?>(activity) {
        override fun doInBackground(vararg strings: String?): BooleanBox<Boolean>? {
            val activity = activity!! as VerifyPinActivity
            var verified = false
            val pin = strings[0]
            try {
                val storedPin: String?
                storedPin = PinSecuredActivity.COMPANION.migratePinHash(activity)
                // Matches when both values are non-null and equal, or when both are null: stored
                // "x" with entered "x" is true, and stored null with entered "x" is false.
                verified = storedPin != null && pin != null && storedPin == pin
                // An exception from migratePinHash leaves verified false, so the failure branch
                // below runs.
                verified = verified || storedPin == null && pin == null
            } catch (e: Exception) {
                // a failed lookup counts as a wrong PIN
            }
            // A match removes both attempt keys; a miss raises invalid_count from its default of
            // 0, so a stored 2 becomes 3, and stamps the current time.
            if (verified) {
                activity.prefs!!
                    .edit()
                    .remove("invalid_count")
                    .remove("invalid_timestamp")
                    .apply()
            } else {
                val prefs = activity.prefs!!
                prefs.edit()
                    .putInt("invalid_count", prefs.getInt("invalid_count", 0) + 1)
                    .putLong("invalid_timestamp", System.currentTimeMillis())
                    .apply()
            }
            return BooleanBox(verified)
        }

        override fun onPostExecute(result: BooleanBox<Boolean>?) {
            super.onPostExecute(result)
            val activity = activity as VerifyPinActivity?
            activity!!
            // Runs on the main thread after doInBackground; both the result and its value are
            // unwrapped with !!.
            if (result!!.value!!) {
                activity.window
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                activity.pinFragment!!.highlightPinDots()
                // The encrypted error_count is independent of invalid_count in activity.prefs, so
                // each counter is reset and raised separately.
                activity.preferenceHelper.createEncryptedPrefs(activity).edit().putInt("error_count", 0).apply()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                activity.pinFragment!!.clearPin()
                var error_count = 0
                // The encrypted prefs are obtained again for each read and write. For example, a
                // stored 3 becomes 4, which is below 5, so the inline error shows 4; a stored 4
                // becomes 5, which opens the dialog.
                error_count = activity.preferenceHelper.createEncryptedPrefs(activity).getInt(
                    "error_count",
                    0
                )
                ++error_count
                activity.preferenceHelper.createEncryptedPrefs(activity).edit().putInt("error_count", error_count).apply()
                // Keys are re-enabled on every failure, before either the inline error or the
                // dialog is shown.
                activity.pinFragment!!.setKeysEnabled(true)

                if (error_count < 5) {
                    val fragment = activity.pinFragment!!
                    fragment.clearPin()
                    // show the error message and mark all PIN dots as wrong
                    val fragmentBinding = fragment.binding
                    if (error_count < 5) {
                        // The current failure count is passed into the message format.
                        fragmentBinding.errorText.text = fragment.getString(R.string.pin_check_error_des_2, error_count)
                        fragmentBinding.pinDot1.setBackgroundResource(R.drawable.pin_oval_error)
                        fragmentBinding.pinDot3.setBackgroundResource(R.drawable.pin_oval_error)
                        fragmentBinding.pinDot5.setBackgroundResource(R.drawable.pin_oval_error)
                        fragmentBinding.pinDot2.setBackgroundResource(R.drawable.pin_oval_error)
                        fragmentBinding.pinDot4.setBackgroundResource(R.drawable.pin_oval_error)
                        fragmentBinding.pinDot6.setBackgroundResource(R.drawable.pin_oval_error)
                    }
                    fragmentBinding.errorText.visibility = View.VISIBLE
                } else {
                    val errorMessage = activity.getString(R.string.verify_error4)
                    // The counter is reset before the dialog opens, so the next run starts again
                    // from 0.
                    activity.preferenceHelper.createEncryptedPrefs(activity).edit().putInt("error_count", 0).apply()
                    val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.MyDialogTheme)
                    builder.setMessage(errorMessage)
                    // Because the dialog is not cancelable, it can only be closed through its
                    // positive button.
                    builder.setPositiveButton(activity.getString(R.string.ok), CloseAppDialogListener(activity,1)).setCancelable(false)
                    builder.show()
                }
            }
        }
    }

    /**
     * With EXIT, finishAffinity also closes the activities below this one in the task. Either way
     * the result stays RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (finishAction === FinishAction.EXIT) {
            finishAffinity()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.activity_pin_code,null,false)
        setContentView(binding.root)
        // The cast yields null when the extra is missing.
        finishAction = intent.getSerializableExtra("finish_action") as FinishAction?
        title = if (intent.getStringExtra("biometric_title") != null) intent.getStringExtra("biometric_title") else intent.getStringExtra("title")
        // operation type 257 asks for the PIN check screen, 256 is the default
        dialogTitle = if (intent.getStringExtra("biometric_dialog_title") != null) intent.getStringExtra("biometric_dialog_title") else if (intent.getIntExtra("operation_type",256)== 257) getString(R.string.pin_check_des) else getString(R.string.check_pw)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and fragments[0] is taken on the assumption that it is the only fragment.
        if (savedInstanceState == null) {
            if (intent.getIntExtra("operation_type",256)== 257) {
                setupAppBar(binding.appbar,true,false,false, R.string.pin_check_des, visibility = false, isSearchMode = false)
                pinFragment = NftSendCheckFragment.newInstance(getString(R.string.pin_check_des),false)
            }else{
                setupAppBar(binding.appbar,true,false,false, -1, visibility = false, isSearchMode = false)
                appBarBinding.appbarTitle.text = dialogTitle
                pinFragment = NftSendCheckFragment.newInstance(dialogTitle,false)
            }

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container, pinFragment!!)
            transaction.commit()
        } else {
            pinFragment = (supportFragmentManager.fragments[0] as NftSendCheckFragment)
        }
        // This default holds until PinVerifyTask sets RESULT_OK on a match.
        setResult(RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()

        // A given title replaces the header that onCreate set; without one that header stays.
        if (title != null) {
            setupAppBar(binding.appbar,true,false,false, -1, visibility = false, isSearchMode = false)
            appBarBinding.appbarTitle.text = title
        }

        // The default is set again on every start, so a return to the screen still reports
        // cancellation unless a match follows.
        setResult(RESULT_CANCELED)
    }

    override fun onStop() {
        super.onStop()
    }

    // what a back press does, passed in as "finish_action"
    enum class FinishAction {
        BACK, EXIT
    }

    companion object {
        /**
         * Equals RESULT_CANCELED, the value onCreate and onStart set.
         */
        const val DEFAULT_RESULT = RESULT_CANCELED

        /**
         * Because "biometric_dialog_title" is always set, onCreate takes dialogTitle from it and
         * ignores "operation_type". No "finish_action" is put, so a back press only finishes this
         * screen.
         */
        @JvmStatic
        fun createIntent(context: Context, title: String?): Intent {
            val biometricDialogTitle = context.getString(R.string.bio_auth_password)
            val intent = Intent(context, VerifyPinActivity::class.java)
            intent.putExtra("biometric_title", title)
            intent.putExtra("biometric_dialog_title", biometricDialogTitle)
            return intent
        }
    }
}
