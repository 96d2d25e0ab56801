/*
 * Stand-in for an outside device-management SDK that the app reaches under this name (its three
 * optional managers lock the device to a package, set a timeout or rotation, start and stop).
 * That SDK and its device can't be had: no manager is present unless a run sets the second one, so
 * the getters return null and each caller, which null-checks it, goes on without it.
 */
package navigation;

import android.app.Activity;
import android.content.Context;

public final class SettingsNavigator {
    /** What the callers ask of a manager. */
    public interface Manager {
        void init();
        void enable();
        void apply();
        void setPackage(String packageName);
        void setTargetPackage(String packageName);
        void setRotation(int degrees);
        void setTimeout(int seconds);
        void lockNavigation();
        void clearCache();
        void clearHistory();
        void launch();
        void relaunch();
        void start();
        void stop();
        void cancel();
        void close();
    }

    private SettingsNavigator() {
    }

    public static void init(Context context) {
    }

    public static void release(Activity activity) {
    }

    public static Manager getPrimary() {
        return null;
    }

    /** The second manager, null unless a run sets one. */
    public static Manager secondary;

    public static Manager getSecondary() {
        return secondary;
    }

    public static Manager getTertiary() {
        return null;
    }
}
