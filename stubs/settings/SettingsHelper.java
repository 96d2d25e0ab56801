/*
 * Stand-in for an outside device-settings helper that App starts once in onCreate (its SDK can't be
 * had, and nothing else in the app reaches it). Not the real thing: init does nothing.
 */
package settings;

import android.content.Context;

public final class SettingsHelper {
    private SettingsHelper() {
    }

    public static void init(Context context) {
    }
}
