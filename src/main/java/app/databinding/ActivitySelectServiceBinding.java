/*
 * Wires the select-service screen's two buttons to actions on the bound SelectServiceActivity. The
 * constructor maps the layout's views, creates one ClickHandler per button and marks the binding
 * dirty. executeBindings then attaches the handlers once, and each later click comes back to
 * onClick with its handler's id. The first button builds a new wallet key from fresh random
 * entropy, stores it through KeyManager and launches the PIN registration launcher; the second
 * opens RestoreActivity. The activity is read from mActivity when a button is pressed, so a click
 * before setActivity, or after setting null, does nothing.
 */
package app.databinding;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsaren.wemixwallet.activity.RestoreActivity;
import com.torsaren.wemixwallet.data.KeyDataVo;

import app.callback.ClickHandler;

import app.wallet.KeyManager;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

import java.security.SecureRandom;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

/**
 * Binds the two choice buttons. Both clicks go through ClickHandler to onClick, and the
 * source id selects the branch.
 */
public class ActivitySelectServiceBinding extends SelectServiceBinding implements ClickHandler.Listener {

    // listener
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Both callbacks are created in the constructor but are only attached to the buttons in
     * executeBindings.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings fills three slots from the layout: slot 0 is the root ConstraintLayout, and
     * slots 1 and 2 are the two buttons, passed to the superclass in that order.
     */
    public ActivitySelectServiceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ActivitySelectServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags the views carried for mapBindings, now that they are held in fields.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Ids 1 and 2 must match the case labels in onClick.
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the init flag 0x2 and schedules
        // a rebind, and that rebind is what attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending activity flag 0x1 is dropped; nothing is
                // lost, because executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity; any other id returns false so the caller knows the value
        // wasn't taken. A value of another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setActivity((com.torsaren.wemixwallet.activity.SelectServiceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.torsaren.wemixwallet.activity.SelectServiceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Flag 0x1 is raised, but executeBindings never tests it, since onClick reads mActivity
        // directly when a button is pressed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter that runs during binding
            // marks a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.torsaren.wemixwallet.activity.SelectServiceActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // new wallet: random entropy -> mnemonic -> seed -> master key -> derived key pair
                    byte[] initialEntropy = new byte[16];
                    // 16 bytes give 128 bits of entropy, which BIP-39 turns into a 12-word
                    // mnemonic: 128 bits plus a 4-bit checksum make twelve 11-bit words.
                    new SecureRandom().nextBytes(initialEntropy);
                    String mnemonic = MnemonicUtils.generateMnemonic(initialEntropy);
                    // Converts the mnemonic back to entropy and to a mnemonic again, then derives
                    // the BIP-39 seed with a null passphrase and builds the BIP-32 master key from
                    // it.
                    Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(MnemonicUtils.generateMnemonic(MnemonicUtils.generateEntropy(mnemonic)),
                            null));
                    KeyManager.Companion companion = KeyManager.Companion;
                    // The child key comes from the path in KeyManager.BIP44_META_PATH, so changing
                    // that path changes the address this button produces.
                    Bip32ECKeyPair keyPair = Bip32ECKeyPair.deriveKeyPair(master, KeyManager.BIP44_META_PATH);
                    String publicKey = Numeric.toHexStringWithPrefix(keyPair.getPublicKey());
                    String logAddress = Numeric.prependHexPrefix(Keys.getAddress(keyPair.getPublicKey()));
                    Log.e("TEST", "publicKey = " + publicKey);
                    Log.e("TEST", "address = " + logAddress);
                    // Writes the private key as 64 hex digits, zero-padded on the left, which is
                    // 32 bytes with no 0x prefix.
                    String privateKey = Numeric.toHexStringNoPrefixZeroPadded(keyPair.getPrivateKey(), 64);
                    // Keys.getAddress gives the 40-hex-digit account address for the public key,
                    // and the 0x prefix is added here.
                    String address = Numeric.prependHexPrefix(Keys.getAddress(keyPair.getPublicKey()));
                    KeyManager keyManager = companion.getInstance();
                    keyManager.saveKeyData(activity, new KeyDataVo(privateKey, "", address));
                    // The key is already saved when the activity's own intent is handed to
                    // registerPinLauncher.
                    activity.registerPinLauncher.launch(activity.getIntent());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.torsaren.wemixwallet.activity.SelectServiceActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Restore path: it only opens RestoreActivity with an explicit intent and
                    // creates no key.
                    activity.startActivity(new Intent(activity, RestoreActivity.class));
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
