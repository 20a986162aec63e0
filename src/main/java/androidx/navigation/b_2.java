package androidx.navigation;

import android.view.View;

import app.security.NftSendCheckFragment;

/**
 * A click listener of the PIN keypad: the key's click enters its digit (NftSendCheckFragment
 * builds it with the kind that selects this action).
 */
public final class b_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((NftSendCheckFragment) this.target).handleClick(view);
    }
}
