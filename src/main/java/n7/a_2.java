/*
 * Builds the ViewModel factory that activities and fragments use to get injected view models. Each
 * static method fetches a c_2 from the host's injection entry point and passes it the host as
 * saved-state owner with its default arguments: the launching intent's extras for an activity, the
 * fragment's arguments for a fragment. c_2 keeps the application, a set of class names and a
 * component builder, and wraps the given factory, or a new SavedStateViewModelFactory when none is
 * given, in a b_2.
 */
package n7;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;
import java.util.Set;

public final class a_2 {

    public static final class c_2 {
        public final Application a;
        public final ViewModelComponentBuilder c;
        public final Set<String> b;

        public c_2(Application application, Set<String> set, ViewModelComponentBuilder componentSupplier) {
            this.a = application;
            this.b = set;
            this.c = componentSupplier;
        }

        /**
         * The name set decides later which view models b_2 builds through injection and which ones
         * it hands to the fallback factory.
         */
        public final ViewModelProvider.Factory a(SavedStateRegistryOwner savedStateRegistryOwner, @Nullable Bundle bundle, @Nullable ViewModelProvider.Factory factory) {
            if (factory == null) {
                factory = new SavedStateViewModelFactory(this.a, savedStateRegistryOwner, bundle);
            }
            return new n7.b_2(savedStateRegistryOwner, bundle, this.b, factory, this.c);
        }
    }

    public interface b_2 {
        c_2 a();
    }

    public static ViewModelProvider.Factory a(ComponentActivity componentActivity, ViewModelProvider.Factory factory) {
        a_3 activityEntryPoint = (a_3) EntryPoints.get(componentActivity, a_3.class);
        c_2 creator = activityEntryPoint.a();
        Objects.requireNonNull(creator);
        // An activity without an intent passes null defaults instead of failing.
        return creator.a(componentActivity, componentActivity.getIntent() != null ? componentActivity.getIntent().getExtras() : null, factory);
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory factory) {
        c_2 creator = ((b_2) EntryPoints.get(fragment, b_2.class)).a();
        Objects.requireNonNull(creator);
        // A fragment without arguments passes null defaults in the same way.
        return creator.a(fragment, fragment.getArguments(), factory);
    }

    public interface a_3 {
        c_2 a();
    }
}
