/*
 * Holds the views of a PIN entry screen: an error text, a description, a grid of key buttons, a
 * delete button and six dot images. The constructor receives every view of the layout, including
 * containers, spacers and a text field, and keeps only those exposed as final, non-null fields.
 * Subclasses must pass the views in the constructor's fixed argument order, since each field is
 * filled purely by position.
 */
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

public abstract class PasswordKeypadBinding extends ViewDataBinding {
    /**
     * Given its value of 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView keyButton10;
    @NonNull
    public final TextView keyButton8;
    @NonNull
    public final TextView keyButton5;
    @NonNull
    public final TextView keyButton4;
    @NonNull
    public final TextView keyButton9;
    @NonNull
    public final TextView keyButton1;
    @NonNull
    public final TextView keyButton7;
    @NonNull
    public final TextView keyButton6;
    /**
     * Filled from the keyTwelveLayout argument, a RelativeLayout rather than a TextView like the
     * other keys.
     */
    @NonNull
    public final RelativeLayout deleteButton;
    @NonNull
    public final TextView keyButton3;
    @NonNull
    public final TextView keyButton2;
    @NonNull
    public final ImageView pinDot5;
    @NonNull
    public final ImageView pinDot4;
    @NonNull
    public final ImageView pinDot1;
    @NonNull
    public final ImageView pinDot6;
    @NonNull
    public final ImageView pinDot3;
    @NonNull
    public final ImageView pinDot2;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Argument order must match the casts in PasswordKeypadBindingImpl; keyOne through keyNine
     * become keyButton1 through keyButton9, keyEleven becomes keyButton10 and keyTwelveLayout
     * becomes deleteButton, while keyTen, the layouts, spacers, text field and textView4 are not
     * stored.
     */
    public PasswordKeypadBinding(Object bindingComponent, View root, int localFieldCount, TextView codeError, TextView desc, TextView keyOne, TextView keyTen, TextView keyEleven, RelativeLayout keyTwelveLayout, TextView keyTwo, TextView keyThree, TextView keyFour, TextView keyFive, TextView keySix, TextView keySeven, TextView keyEight, TextView keyNine, ConstraintLayout keypadLayout, ImageView pinDotOne, ImageView pinDotTwo, ImageView pinDotThree, ImageView pinDotFour, ImageView pinDotFive, ImageView pinDotSix, ConstraintLayout relativeLayout2, Space space1, Space space2, EditText pinInput, TextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = codeError;
        this.descriptionText = desc;
        this.keyButton1 = keyOne;
        // keyButton10 takes the keyEleven argument, not keyTen.
        this.keyButton10 = keyEleven;
        this.deleteButton = keyTwelveLayout;
        this.keyButton2 = keyTwo;
        this.keyButton3 = keyThree;
        this.keyButton4 = keyFour;
        this.keyButton5 = keyFive;
        this.keyButton6 = keySix;
        this.keyButton7 = keySeven;
        this.keyButton8 = keyEight;
        this.keyButton9 = keyNine;
        this.pinDot1 = pinDotOne;
        this.pinDot2 = pinDotTwo;
        this.pinDot3 = pinDotThree;
        this.pinDot4 = pinDotFour;
        this.pinDot5 = pinDotFive;
        this.pinDot6 = pinDotSix;
    }
}
