/*
 * Declares the injection entry point that ActivityInjectListener casts the generated activity
 * component to.
 */
package app.handlers;

import com.torsaren.wemixwallet.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
