package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component as n7.b_2 and hilt-android's HiltViewModelFactory reach it: the
 * providers of the app's view models, by class name for n7.b_2 and by class for Hilt. No view
 * model is built with assisted injection.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, n7.b_2.b_3 {

    public abstract Map<String, Provider<ViewModel>> getViewModelMap();

    @Override
    public final Map<String, Provider<ViewModel>> a() {
        return getViewModelMap();
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.of(getViewModelMap());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
