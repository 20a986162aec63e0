/*
 * Routes ViewModel creation either to injection or to a fallback factory. create checks whether
 * the requested class name is in the set given at construction: listed classes go through a
 * saved-state factory that builds a view-model component and looks the class up in that
 * component's map of providers, and every other class goes to the delegate factory.
 */
package n7;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import app.di.WalletComponent;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import javax.inject.Provider;

public final class b_2 implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory b;
    public final AbstractSavedStateViewModelFactory c;
    /**
     * Fully qualified class names of the view models that must come from the injected provider
     * map.
     */
    public final Set<String> a;

    public interface b_3 {
        Map<String, Provider<ViewModel>> a();
    }

    public b_2(@NonNull SavedStateRegistryOwner savedStateRegistryOwner, @Nullable Bundle bundle, @NonNull Set<String> set, @NonNull ViewModelProvider.Factory factory, @NonNull ViewModelComponentBuilder componentSupplier) {
        this.a = set;
        this.b = factory;
        this.c = new AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {
            @Override // androidx.lifecycle.AbstractSavedStateViewModelFactory
            @NonNull
            public <T extends ViewModel> T create(@NonNull String str, @NonNull Class<T> cls, @NonNull SavedStateHandle savedStateHandle) {
                // The builder is cast to the concrete wallet type so its fields can be set
                // directly; the saved-state handle is stored on it before the component is built,
                // so each view model gets the handle created for its own key.
                WalletComponent.ViewModelComponentBuilder viewModelBuilder = (WalletComponent.ViewModelComponentBuilder) componentSupplier;
                Objects.requireNonNull(viewModelBuilder);
                Objects.requireNonNull(savedStateHandle);
                viewModelBuilder.savedStateHandle = savedStateHandle;
                // The provider map is keyed by class name, the same form as the name set, so a
                // class listed in the set but missing from the map reaches the exception below.
                Provider<ViewModel> provider = ((b_3) EntryPoints.get(new WalletComponent.ViewModelComponentImpl(viewModelBuilder.component, viewModelBuilder.activityRetainedComponent, viewModelBuilder.savedStateHandle), b_3.class)).a().get(cls.getName());
                if (provider != null) {
                    return (T) provider.get();
                }
                throw new IllegalStateException(String.format("Expected the @HiltViewModel-annotated class '%s' to be available in the multi-binding of @HiltViewModelMap but none was found.", cls.getName()));
            }
        };
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> cls) {
        // A class whose name is in the set is built through c and the provider map; any other
        // class is built by b, for example the default SavedStateViewModelFactory.
        return this.a.contains(cls.getName()) ? (T) this.c.create(cls) : (T) this.b.create(cls);
    }
}
