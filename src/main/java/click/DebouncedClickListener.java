package click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click on to onSingleClick only when the one before it is at
 * least a second ago, so a double tap acts once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 1000L;
    private long lastClickTime = -INTERVAL_MS;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }
}
