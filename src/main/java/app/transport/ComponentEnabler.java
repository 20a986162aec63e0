package app.transport;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {

    /**
     * Ensures the given component is enabled.
     *
     * @param packageManager An instance of {@link PackageManager} to enable the component.
     * @param name           The component that should be enabled.
     */
    public static void enableComponent(final PackageManager packageManager, final ComponentName name, final int flags) {
        // Only an explicit enabled state returns early; explicitly disabled always gets
        // re-enabled, and any other state defers to the manifest.
        int s = packageManager.getComponentEnabledSetting(name);
        switch (s) {
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                // Component is already enabled, no need to enable it again.
                return;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                // Component has been disabled.
                break;
            default:
                // Check the component's state in the manifest.
                String packageName = name.getPackageName();
                String shortClassName = name.getClassName();
                try {
                    final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
                    final ComponentInfo[][] componentInfosArray = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                    ComponentInfo componentInfo = null;
                    int componentTypesCount = componentInfosArray.length;
                    for (int i = 0; i < componentTypesCount; ++i) {
                        final ComponentInfo[] componentInfos = componentInfosArray[i];
                        if (componentInfos != null) {
                            for (ComponentInfo info : componentInfos) {
                                // Compares against the component's full class name from
                                // getClassName.
                                if (info.name.equals(shortClassName)) {
                                    componentInfo = info;
                                    break;
                                }
                            }
                        }
                        if (componentInfo != null) {
                            break;
                        }
                    }
                    if (null != componentInfo) {
                        // Only a component found and enabled in the manifest returns early; not
                        // found or NameNotFoundException falls through to enabling it.
                        if (componentInfo.isEnabled()) {
                            return;
                        }
                    }
                } catch (final PackageManager.NameNotFoundException e) {
                    // Failed to load component.
                }
        }
        // DONT_KILL_APP keeps the app process running while the setting changes.
        packageManager.setComponentEnabledSetting(
                name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
