/*
 * Stand-in for an outside start-up helper that App calls once in onCreate with its context (its SDK
 * can't be had, and nothing else in the app reaches it). Not the real thing: initialize does nothing.
 */
package startup;

import android.content.Context;

public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void initialize(Context context) {
    }
}
