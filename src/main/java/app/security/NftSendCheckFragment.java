/*
 * Shows a six-digit PIN keypad whose digits are shuffled onto the keys each time its view is
 * created, collects tapped digits into a shared buffer, mirrors their count with six dots, and can
 * hash the PIN together with a stored key. The lifecycle sets the order: onAttach requires the
 * host to be a PinCodeListener, onCreate reads the description and validation flag that
 * newInstance put into the arguments, and onCreateView inflates the binding that every dot and key
 * method depends on. handleClick takes a tapped key view, redraws the dots through updatePinDots
 * and, on the sixth digit, locks the keys and schedules a delayed task. handleClick, computeHash,
 * clearPin and onDestroy all work on the same pinBuffer.
 */
package app.security;

import app.databinding.PasswordKeypadBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.handlers.KeyOrNoticeClickListener;

import com.torsaren.wemixwallet.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.web3j.crypto.Hash;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

import ui.ActionClickListener;
import ui.ItemClickListener;
import ui.OptionClickListener;
import app.handlers.SwitchClickListener;

import app.authverify.ViewClickHandler;
import app.authverify.AuthClickListener;
import app.authverify.AuthContractClickListener;

import keypad.KeypadActionListener;
import keypad.KeypadClickListener;


import app.nft.hilt.DispatchClickListener;

import tasks.DelayedTask;

import org.web3j.utils.Numeric;

import app.wallet.KeyManager;

public final class NftSendCheckFragment extends Fragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds the digits entered so far; it never exceeds six characters, because handleClick
     * appends only while the length is below six.
     */
    public final StringBuilder pinBuffer = new StringBuilder(6);
    public PasswordKeypadBinding binding;
    public String descText;
    public boolean validatePin;
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    public PinCodeListener listener;

    /**
     * Encodes the buffered digits with the platform default charset into a six-byte array, appends
     * the bytes of the hex key from KeyManager, and returns the web3j sha3 (Keccak-256) digest of
     * the joined bytes as hex without a 0x prefix.
     */
    public final String computeHash() {
        String hexHash;
        CharBuffer charBuffer = CharBuffer.wrap(pinBuffer);
        ByteBuffer byteBuffer = Charset.defaultCharset().encode(charBuffer);
        ((Buffer) charBuffer).clear();
        // The array is fixed at six bytes, so a shorter PIN leaves trailing zero bytes that still
        // go into the hash.
        byte[] pinBytes = new byte[6];
        byteBuffer.get(pinBytes, 0, byteBuffer.limit());
        KeyManager keyManager = KeyManager.Companion.getInstance();
        // Throws NullPointerException when KeyManager returns no instance.
        Intrinsics.checkNotNull(keyManager);
        // The PIN bytes are followed by the stored key before hashing.
        byte[][] parts = {pinBytes, Numeric.hexStringToByteArray(keyManager.getKey(requireContext()))};
        // The total is the PIN part plus the key part. For example, PIN 123456 in UTF-8 gives 31
        // 32 33 34 35 36, and a key "abcd" adds AB CD, for eight bytes.
        int totalLength = 0;
        for (byte[] part : parts) {
            totalLength += part.length;
        }
        byte[] totalByte = new byte[totalLength];
        int offset = 0;
        for (byte[] part : parts) {
            // Parts are copied in array order, so the PIN bytes always come before the key bytes.
            System.arraycopy(part, 0, totalByte, offset, part.length);
            offset += part.length;
        }
        hexHash = Numeric.toHexStringNoPrefix(Hash.sha3(totalByte));
        ((Buffer) byteBuffer).clear();

        return hexHash;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = (PasswordKeypadBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pin_code, container, false);
        // The layout's default description is replaced only by a non-blank argument.
        if (descText != null && descText.trim().length() != 0) {
            binding.descriptionText.setText(descText);
        }
        ArrayList<String> list = new ArrayList<>();
        for (String item : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"}) {
            list.add(item);
        }
        // The digits are placed on the keys in a different order each time.
        Collections.shuffle(list);
        ArrayList<Object> keys = new ArrayList<>();
        keys.add(binding.keyButton1);
        keys.add(binding.keyButton2);
        keys.add(binding.keyButton3);
        keys.add(binding.keyButton4);
        keys.add(binding.keyButton5);
        keys.add(binding.keyButton6);
        keys.add(binding.keyButton7);
        keys.add(binding.keyButton8);
        keys.add(binding.keyButton9);
        // Keys 1 to 9 take the first nine shuffled digits and key 10 takes the last, so each digit
        // appears on exactly one key.
        for (int i = 0; i < 9; i++) {
            Object next = keys.get(i);
            Intrinsics.checkNotNull(next);
            ((TextView) next).setText((CharSequence) list.get(i));
        }
        binding.keyButton10.setText((CharSequence) list.get(9));
        // Each digit key and the delete key gets its own listener, constructed with this fragment
        // and an int argument.
        binding.keyButton1.setOnClickListener(new AuthContractClickListener(NftSendCheckFragment.this, 2));
        binding.keyButton2.setOnClickListener(new ItemClickListener(NftSendCheckFragment.this, 2));
        binding.keyButton3.setOnClickListener(new KeyOrNoticeClickListener(NftSendCheckFragment.this, 2));
        binding.keyButton4.setOnClickListener(new ViewClickHandler(NftSendCheckFragment.this, 2));
        binding.keyButton5.setOnClickListener(new DispatchClickListener(NftSendCheckFragment.this, 1));
        binding.keyButton6.setOnClickListener(new AuthClickListener(NftSendCheckFragment.this, 3));
        binding.keyButton7.setOnClickListener(new OptionClickListener(NftSendCheckFragment.this, 4));
        binding.keyButton8.setOnClickListener(new KeypadClickListener(NftSendCheckFragment.this, 1));
        binding.keyButton9.setOnClickListener(new ActionClickListener(NftSendCheckFragment.this, 2));
        binding.keyButton10.setOnClickListener(new KeypadActionListener(NftSendCheckFragment.this, 1));
        binding.deleteButton.setOnClickListener(new SwitchClickListener(NftSendCheckFragment.this, 3));
        return binding.getRoot();
    }

    /**
     * Appends the first character of the tapped key's text to the buffer, then redraws the dots
     * for the new length.
     */
    public final void handleClick(View view) {
        String digit = ((TextView) view).getText().toString();
        // Starting a new PIN clears all dots and hides any error text left from an earlier
        // attempt.
        if (pinBuffer.length() == 0) {
            resetPinDots();
        }
        if (pinBuffer.length() < 6) {
            pinBuffer.append(digit.charAt(0));
        } else {
            // When the buffer is already full, no digit is added; the dots are cleared and then
            // redrawn as full by updatePinDots.
            resetPinDots();
        }
        updatePinDots(pinBuffer);
        if (pinBuffer.length() == 6) {
            // Keys stay locked while the 500 ms delay runs, so no further digit can be added to
            // the completed PIN.
            setKeysEnabled(false);
            // The Handler is bound to the calling thread's Looper, which is the UI thread for a
            // click.
            new Handler().postDelayed(new DelayedTask(this, 1), 500L);
        }
    }

    /**
     * Fills dot n for length n, using the odd drawable for odd n and the even drawable for even n,
     * and blanks dot n+1 so that a deletion clears the dot after it. For example, length 3 fills
     * dot 3 and blanks dot 4.
     */
    public final void updatePinDots(CharSequence charSequence) {
        ImageView nextDot;
        int length = charSequence.length();
        // Length 0 blanks dots 1 to 5 here and dot 6 through nextDot below.
        if (length == 0) {
            binding.pinDot1.setBackgroundResource(R.drawable.pin_oval_disable);
            binding.pinDot2.setBackgroundResource(R.drawable.pin_oval_disable);
            binding.pinDot3.setBackgroundResource(R.drawable.pin_oval_disable);
            binding.pinDot4.setBackgroundResource(R.drawable.pin_oval_disable);
            binding.pinDot5.setBackgroundResource(R.drawable.pin_oval_disable);
            nextDot = binding.pinDot6;
        } else if (length == 1) {
            binding.pinDot1.setBackgroundResource(R.drawable.pin_oval_order);
            nextDot = binding.pinDot2;
        } else if (length == 2) {
            binding.pinDot2.setBackgroundResource(R.drawable.pin_oval_even);
            nextDot = binding.pinDot3;
        } else if (length == 3) {
            binding.pinDot3.setBackgroundResource(R.drawable.pin_oval_order);
            nextDot = binding.pinDot4;
        } else if (length == 4) {
            binding.pinDot4.setBackgroundResource(R.drawable.pin_oval_even);
            nextDot = binding.pinDot5;
        } else if (length == 5) {
            binding.pinDot5.setBackgroundResource(R.drawable.pin_oval_order);
            nextDot = binding.pinDot6;
        } else if (length != 6) {
            return;
        } else {
            binding.pinDot1.setBackgroundResource(R.drawable.pin_oval_order);
            binding.pinDot2.setBackgroundResource(R.drawable.pin_oval_even);
            binding.pinDot3.setBackgroundResource(R.drawable.pin_oval_order);
            binding.pinDot4.setBackgroundResource(R.drawable.pin_oval_even);
            binding.pinDot5.setBackgroundResource(R.drawable.pin_oval_order);
            binding.pinDot6.setBackgroundResource(R.drawable.pin_oval_even);
            return;
        }
        nextDot.setBackgroundResource(R.drawable.pin_oval_disable);
    }

    /**
     * Empties the buffer and blanks all six dots, unlike resetPinDots, which leaves the buffer as
     * it is.
     */
    public final void clearPin() {
        pinBuffer.delete(0, pinBuffer.length());
        binding.pinDot1.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot3.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot5.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot2.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot4.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot6.setBackgroundResource(R.drawable.pin_oval_disable);
        // INVISIBLE keeps the error text's space in the layout, so the keypad does not shift.
        binding.errorText.setVisibility(View.INVISIBLE);
    }

    /**
     * Blanks the dots and hides the error text but keeps the buffered digits.
     */
    public final void resetPinDots() {
        binding.pinDot1.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot3.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot5.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot2.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot4.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.pinDot6.setBackgroundResource(R.drawable.pin_oval_disable);
        binding.errorText.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles clickability of all ten digit keys and the delete key together.
     */
    public final void setKeysEnabled(boolean z) {
        binding.keyButton1.setClickable(z);
        binding.keyButton2.setClickable(z);
        binding.keyButton3.setClickable(z);
        binding.keyButton4.setClickable(z);
        binding.keyButton5.setClickable(z);
        binding.keyButton6.setClickable(z);
        binding.keyButton7.setClickable(z);
        binding.keyButton8.setClickable(z);
        binding.keyButton9.setClickable(z);
        binding.keyButton10.setClickable(z);
        binding.deleteButton.setClickable(z);
    }

    /**
     * Shows all six dots as filled, alternating the odd and even drawables.
     */
    public final void highlightPinDots() {
        binding.pinDot1.setBackgroundResource(R.drawable.pin_oval_order);
        binding.pinDot3.setBackgroundResource(R.drawable.pin_oval_order);
        binding.pinDot5.setBackgroundResource(R.drawable.pin_oval_order);
        binding.pinDot2.setBackgroundResource(R.drawable.pin_oval_even);
        binding.pinDot4.setBackgroundResource(R.drawable.pin_oval_even);
        binding.pinDot6.setBackgroundResource(R.drawable.pin_oval_even);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PinCodeListener; any other context makes attaching fail with a
        // RuntimeException.
        if (context instanceof PinCodeListener) {
            listener = (PinCodeListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, descText stays null and validatePin stays false.
        if (getArguments() != null) {
            descText = requireArguments().getString("desc_text");
            validatePin = requireArguments().getBoolean("validatePinCode");
        }
    }

    @Override
    public void onDestroy() {
        // Empties the buffer and then fills it with six 'x' characters before the fragment is
        // destroyed.
        pinBuffer.delete(0, pinBuffer.length());
        pinBuffer.append("xxxxxx");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PinCodeListener pinCodeListener = listener;
        // Throws NullPointerException if the listener is already null; otherwise the host is
        // notified before the reference is dropped.
        Intrinsics.checkNotNull(pinCodeListener);
        pinCodeListener.onBackStackEmptied();
        listener = null;
    }

    public static NftSendCheckFragment newInstance(String str, boolean z) {
        return Companion.newInstance(str, z);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Packs the description text and the validation flag into the arguments bundle, which
         * onCreate reads back under the same keys.
         */
        public final NftSendCheckFragment newInstance(String str, boolean z) {
            NftSendCheckFragment passwordKeypadFragment = new NftSendCheckFragment();
            Bundle bundle = new Bundle();
            bundle.putString("desc_text", str);
            bundle.putBoolean("validatePinCode", z);
            passwordKeypadFragment.setArguments(bundle);
            return passwordKeypadFragment;
        }
    }

    /**
     * Callback contract that the host activity must implement; onAttach enforces it.
     */
    public interface PinCodeListener {
        void onBackStackEmptied();

        void onPinEntered(NftSendCheckFragment nftSendCheckFragment);
    }
}
