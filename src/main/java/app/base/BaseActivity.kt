package app.base

import android.app.Dialog
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.databinding.AppBarBinding
import com.torsaren.wemixwallet.R

/**
 * Base of the app's screens: the app bar, a loading dialog and toasts.
 */
open class BaseActivity : AppCompatActivity() {
    /** The app bar that setupToolbar set up. */
    lateinit var appBarBinding: AppBarBinding

    private var loadingDialog: Dialog? = null

    /**
     * Makes the app bar's toolbar the action bar, with a home button when any of the three
     * buttons is asked for, the title (a string resource; -1 or 0 for none) and the bottom border.
     * The app bar holds no warning view, so isWarningVisible changes nothing.
     */
    fun setupToolbar(
        appBar: AppBarBinding,
        isBackButton: Boolean,
        isCancelButton: Boolean,
        isCloseButton: Boolean,
        @StringRes title: Int,
        isWarningVisible: Boolean,
        isBorderVisible: Boolean
    ) {
        appBarBinding = appBar
        setSupportActionBar(appBar.appbarToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setBackNavigationEnabled(isBackButton || isCancelButton || isCloseButton)
        if (title > 0) {
            appBar.appbarTitle.setText(title)
        }
        appBar.root.findViewById<View>(R.id.appbar_bottom_line)?.visibility =
            if (isBorderVisible) View.VISIBLE else View.GONE
    }

    /** setupToolbar under the form and argument names that VerifyPinActivity uses. */
    fun setupAppBar(
        appBar: AppBarBinding, isBackButton: Boolean, isCancelButton: Boolean, isCloseButton: Boolean,
        @StringRes title: Int, visibility: Boolean, isSearchMode: Boolean
    ) = setupToolbar(appBar, isBackButton, isCancelButton, isCloseButton, title, visibility, isSearchMode)

    /** Shows or hides the app bar's home (back) button. */
    fun setBackNavigationEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /** The home button goes back, the way the screen's own back handling does. */
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shows a modal progress dialog until hideLoading; a second call while it shows does nothing. */
    fun showLoading(context: Context) {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(context).apply {
            setCancelable(false)
            setContentView(ProgressBar(context))
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
