package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the PIN keypad views. keyTen, keypadLayout, relativeLayout2, both spaces, pinInput and
 * textView4 are accepted by the constructor but not stored.
 */
public abstract class PasswordKeypadBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView codeError;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView keyEleven;
    @NonNull
    public final TextView keyEight;
    @NonNull
    public final TextView keyFive;
    @NonNull
    public final TextView keyFour;
    @NonNull
    public final TextView keyNine;
    @NonNull
    public final TextView keyOne;
    @NonNull
    public final TextView keySeven;
    @NonNull
    public final TextView keySix;
    @NonNull
    public final RelativeLayout keyTwelveLayout;
    @NonNull
    public final TextView keyThree;
    @NonNull
    public final TextView keyTwo;
    @NonNull
    public final ImageView pinDotFive;
    @NonNull
    public final ImageView pinDotFour;
    @NonNull
    public final ImageView pinDotOne;
    @NonNull
    public final ImageView pinDotSix;
    @NonNull
    public final ImageView pinDotThree;
    @NonNull
    public final ImageView pinDotTwo;

    static {
        // The field is assigned only here, at class load, so it is always 0.
        DEFAULT_VALUE = 0;
    }

    /**
     * Callers pass arguments by position, so this parameter order must stay in step with the casts
     * in the subclass. keyOne comes before keyTen, keyEleven and keyTwelveLayout, and only then
     * keyTwo.
     */
    public PasswordKeypadBinding(Object bindingComponent, View root, int localFieldCount, TextView codeError, TextView desc, TextView keyOne, TextView keyTen, TextView keyEleven, RelativeLayout keyTwelveLayout, TextView keyTwo, TextView keyThree, TextView keyFour, TextView keyFive, TextView keySix, TextView keySeven, TextView keyEight, TextView keyNine, ConstraintLayout keypadLayout, ImageView pinDotOne, ImageView pinDotTwo, ImageView pinDotThree, ImageView pinDotFour, ImageView pinDotFive, ImageView pinDotSix, ConstraintLayout relativeLayout2, Space space1, Space space2, EditText pinInput, TextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.codeError = codeError;
        this.desc = desc;
        this.keyOne = keyOne;
        this.keyEleven = keyEleven;
        this.keyTwelveLayout = keyTwelveLayout;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.keySeven = keySeven;
        this.keyEight = keyEight;
        this.keyNine = keyNine;
        this.pinDotOne = pinDotOne;
        this.pinDotTwo = pinDotTwo;
        this.pinDotThree = pinDotThree;
        this.pinDotFour = pinDotFour;
        this.pinDotFive = pinDotFive;
        this.pinDotSix = pinDotSix;
    }
}
