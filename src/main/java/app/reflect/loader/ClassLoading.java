/*
 * Loads a class by name through the class loader of a given class. When that loader is null, as it
 * is for bootstrap classes, it falls back to Class.forName inside a privileged action. Both paths
 * return null when the class is not found.
 */
package app.reflect.loader;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class ClassLoading {
    public static Class loadClassByName(final Class type, final String className) {
        try {
            ClassLoader classLoader = type.getClassLoader();
            if (classLoader != null) {
                return classLoader.loadClass(className);
            }
            // Class.forName here resolves through the loader of this anonymous class. Any
            // exception, including ClassNotFoundException, yields null.
            return (Class) AccessController.doPrivileged(new PrivilegedAction() {
                @Override
                public final Object run() {
                    try {
                        return Class.forName(className);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            });
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }
}
