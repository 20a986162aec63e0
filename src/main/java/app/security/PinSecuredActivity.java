/*
 * Keeps a PIN hash and a lock flag in an encrypted SharedPreferences file named secure_sp,
 * protected by an AES-256-GCM master key from MasterKeys. getPrefs opens that file once per
 * activity and caches it. hasPin and isLockEnabled both go through migratePinHash. migratePinHash
 * turns a stored six-character PIN into a hex hash of the PIN bytes followed by the KeyManager
 * key, writes that back, and returns the stored value. A null result means no PIN.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

import app.base.BaseActivity;

import app.wallet.KeyManager;

/**
 * Base class for screens that use the encrypted preferences holding the PIN.
 */
public abstract class PinSecuredActivity extends BaseActivity {

    private SharedPreferences prefs;

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = COMPANION.getSecurePrefs(this);
        }
        return prefs;
    }
    /**
     * Both names refer to the same companion object.
     */
    public static final Companion COMPANION = new Companion(null);
    public static final Companion Companion = COMPANION;

    public static final class Companion {

        public final String migratePinHash(Context context) {
            // Returns null without touching the file when no PIN has been stored.
            String hash = getSecurePrefs(context).getString("pin_code", null);
            if (hash == null) {
                return null;
            }
            // A six-character value is a plain PIN: replace it with its SHA-3 hash combined with the key
            if (hash.length() == 6) {
                KeyManager keyManager = KeyManager.COMPANION.getInstance();
                // The key comes back as a hex string and is decoded to raw bytes before being
                // appended.
                byte[] keyBytes = Numeric.hexStringToByteArray(keyManager.getKey(context));
                byte[][] columns = new byte[2][];
                byte[] bytes = hash.getBytes(Charsets.UTF_8);
                columns[0] = bytes;
                columns[1] = keyBytes;
                // Sums the part lengths, then copies the parts in order. PIN 123456 gives 6 UTF-8
                // bytes; with a 32-byte key the result is 38 bytes, PIN first.
                int count = columns.length;
                int index = 0;
                int sum = 0;

                while (index < count) {
                    sum += columns[index++].length;
                }

                byte[] summary = new byte[sum];
                int lastIndex = 0;
                int offset = 0;

                while (lastIndex < count) {
                    byte[] column = columns[lastIndex++];
                    System.arraycopy(column, 0, summary, offset, column.length);
                    offset += column.length;
                }

                // Hash.sha3 yields 32 bytes, which encode to 64 hex characters, so a migrated
                // value never matches the length-6 check again.
                hash = Numeric.toHexStringNoPrefix(Hash.sha3(summary));
                getSecurePrefs(context).edit().putString("pin_code", hash).apply();
                // isLockEnabled calls migratePinHash again, but it then reads the hex hash just
                // stored by apply and skips migration.
                if (isLockEnabled(context)) {
                    setLockEnabled(context, true);
                }
            }
            return hash;
        }

        public final SharedPreferences getSecurePrefs(Context context) {
            try {
                // Returns the alias of the master key, creating it in the Android Keystore if it
                // does not exist yet.
                String alias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                // A new instance is built on every call; only getPrefs caches one.
                SharedPreferences create = EncryptedSharedPreferences.create(
                        "secure_sp",
                        alias,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
                return create;
            } catch (GeneralSecurityException | IOException e) {
                // Keystore or file errors are rethrown unchecked, as in ActivityResultHandler.
                throw new RuntimeException(e);
            }
        }

        public final boolean isLockEnabled(Context context) {
            // The flag counts only when a PIN also exists. Because of short-circuiting, migration
            // runs only when the flag is true.
            return getSecurePrefs(context).getBoolean("lock_enable", false) && migratePinHash(context) != null;
        }

        public final boolean hasPin(Context context) {
            return migratePinHash(context) != null;
        }

        public final void setLockEnabled(Context ctx, boolean enabled) {
            // apply writes to disk in the background, so the method returns before the write
            // completes.
            getSecurePrefs(ctx).edit().putBoolean("lock_enable", enabled).apply();
        }

        /**
         * The marker argument is ignored; pass null, as the COMPANION field does.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
