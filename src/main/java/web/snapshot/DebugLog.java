/*
 * Forwards a tag and message straight to Android's debug log.
 */
package web.snapshot;

import android.util.Log;

public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

}
