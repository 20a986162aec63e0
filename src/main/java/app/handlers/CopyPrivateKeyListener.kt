/*
 * Copies the given private key string to the system clipboard as plain text labelled "PrivateKey"
 * when the view is clicked, then shows a short confirmation toast.
 */
package app.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity

class CopyPrivateKeyListener(val activity: ShowPrivateKeyActivity, val privateKey: String) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The new clip replaces whatever primary clip the clipboard held before.
        cmb.setPrimaryClip(ClipData.newPlainText("PrivateKey", privateKey))
        Toast.makeText(activity, R.string.setting_copy_private_key, Toast.LENGTH_SHORT).show()
    }
}
