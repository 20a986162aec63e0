package app.di;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.torsaren.wemixwallet.WemixWalletApplication;

public abstract class WalletBaseApplication extends MultiDexApplication implements p7.b_2 {

    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
            });

    // Application-level component, created by the component manager on first use
    @Override
    public final Object a() {
        return componentManager.a();
    }

    @CallSuper
    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.a()).injectApplication((WemixWalletApplication) this);
        super.onCreate();
    }
}
