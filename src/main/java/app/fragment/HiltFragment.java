/*
 * Lets a fragment take part in Hilt dependency injection by building a FragmentComponentManager on
 * demand and wrapping the fragment's context and layout inflater with it. Either onAttach overload
 * first calls initContext, which creates the context wrapper once, and then inject, which casts
 * the component to NftFragmentInjector and passes it this fragment cast to NftDetailFragment, so a
 * concrete subclass must be that type. getContext hands out the wrapper instead of the raw host
 * context, and the default ViewModel factory is routed through Hilt. The injectionDone flag and
 * the null test on contextWrapper make repeated attaches do each job only once.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Generated Hilt 프래그먼트
 * <p>
 * Hilt 의존성 주입을 수행하기 위하여 생성되었습니다.
 */
abstract public class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created lazily by generatedComponent; volatile so that the unlocked first null test sees a
     * manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager = null;
    /**
     * Monitor that guards only the creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set by the first initContext call and never reset here; onAttach(Activity) compares the
     * activity behind it with the newly attached one.
     */
    public ContextWrapper contextWrapper;
    /**
     * Makes inject run its body at most once per instance, although both onAttach overloads call
     * it.
     */
    public boolean injectionDone = false;
    /**
     * Taken from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext
     * still returns the wrapper after the host context has become null.
     */
    public boolean hasHiltContext;

    /**
     * 런타임에 주입을 위한 Component 를 얻습니다.
     * @return 생성된 Component
     */
    @Override
    public final Object generatedComponent() {
        // 구성재 Manager 초기화
        if(componentManager == null){
            // Double-checked locking: the second test inside the lock stops two threads that both
            // saw null from each building a manager.
            synchronized (componentManagerLock){
                if (componentManager == null){
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // The component itself comes from the manager; this class only makes sure one manager
        // exists.
        return componentManager.generatedComponent();
    }

    /**
     * Context 초기화
     */
    public final void initContext() {
        // Only the first call wraps, so a later call keeps the existing wrapper even if the host
        // context has changed.
        if (contextWrapper == null) {
            // super.getContext is used because this class's own getContext calls back into
            // initContext.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * LayoutInflater 생성
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflaters handed to this fragment are rebuilt on the Hilt wrapper, so inflated views see
        // a context tied to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Component 를 이용하여 의존성을 주입합니다.
     */
    public void inject() {
        // The flag is set before the injector is called, so if injection throws it is not
        // attempted again on the next attach.
        if (!injectionDone) {
            injectionDone = true;
            ((NftFragmentInjector) generatedComponent()).injectFragment((NftDetailFragment)this);
        }
    }

    /**
     * Context 조회
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        // Before attach, super.getContext is null and null is returned, as a plain Fragment would,
        // unless hasHiltContext was set on an earlier attach.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContext();

        return contextWrapper;
    }

    /**
     * Wraps the framework's default factory with Hilt's fragment factory so ViewModels created
     * through it can receive injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Android Framework 에서 Fragment 의 Attach 단계에 호출됩니다.
     *
     * @param activity 프래그먼트와 연결된 Activity
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalArgumentException when a wrapper already exists for a different activity,
        // for example when a retained fragment is attached again after its activity was recreated.
        Preconditions.checkArgument(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    /**
     * Android Framework 에서 Fragment 의 Attach 단계에 호출됩니다.
     *
     * @param context 프래그먼트와 연결된 Context
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext returns the host context that
        // initContext wraps.
        super.onAttach(context);
        initContext();
        inject();
    }
}
