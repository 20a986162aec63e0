/*
 * Stand-in for pl.looksoft.shadowlib.ShadowLayout, the shadow frame of the "shadowlib" library,
 * which no registry here serves. fragment_wallet and list_nft_item wrap a card in it; the app only
 * inflates it (by its class name) and keeps a reference, so a FrameLayout that draws its child
 * without a shadow does that job.
 */
package pl.looksoft.shadowlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
