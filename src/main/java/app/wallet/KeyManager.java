package app.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsaren.wemixwallet.data.KeyDataVo;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.security.SecureRandom;

import app.security.PinSecuredActivity;

/**
 * Keeps the wallet's key data (private key, mnemonic, address) and the PIN's salt in the app's
 * encrypted preferences ("secure_sp"), and signs transactions with the stored private key.
 */
public final class KeyManager {
    /** m/44'/60'/0'/0/0, the first Ethereum account of a BIP-44 wallet. */
    public static final int[] BIP44_META_PATH = {
            44 | Bip32ECKeyPair.HARDENED_BIT, 60 | Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0
    };
    /** Chain id of the network that the app's transactions are built for. */
    private static final long CHAIN_ID = 1112L;

    public static final Companion Companion = new Companion();
    public static final Companion COMPANION = Companion;
    private static final KeyManager instance = new KeyManager();

    private KeyManager() {
    }

    public static KeyManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return PinSecuredActivity.COMPANION.getSecurePrefs(context);
    }

    /** The stored key data; each field is null when nothing is stored (no wallet yet). */
    public KeyDataVo getKeyData(Context context) {
        SharedPreferences prefs = prefs(context);
        return new KeyDataVo(prefs.getString("private_key", null), prefs.getString("mnemonic", null),
                prefs.getString("address", null));
    }

    public void saveKeyData(Context context, KeyDataVo keyData) {
        prefs(context).edit()
                .putString("private_key", keyData.getPrivateKey())
                .putString("mnemonic", keyData.getMnemonic())
                .putString("address", keyData.getAddress())
                .apply();
    }

    public String getAddress(Context context) {
        return prefs(context).getString("address", null);
    }

    /** The PIN's salt as hex: 16 random bytes made on first use, then kept. */
    public synchronized String getKey(Context context) {
        SharedPreferences prefs = prefs(context);
        String salt = prefs.getString("pin_salt", null);
        if (salt == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            salt = Numeric.toHexStringNoPrefix(bytes);
            prefs.edit().putString("pin_salt", salt).commit();
        }
        return salt;
    }

    /** Signs the transaction with the stored private key of the wallet (from) and returns its hex. */
    public String signTransaction(Context context, String from, RawTransaction transaction) {
        Credentials credentials = Credentials.create(getKeyData(context).getPrivateKey());
        return Numeric.toHexString(TransactionEncoder.signMessage(transaction, CHAIN_ID, credentials));
    }

    public static final class Companion {
        public KeyManager getInstance() {
            return instance;
        }
    }
}
