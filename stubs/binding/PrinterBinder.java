/*
 * Stand-in for the helper of a vendor printer SDK that binds its receipt-printer service (not served
 * here). Not the real thing: there is no such service to bind, so bind connects nothing and returns
 * false, and App goes on to its own explicit bind.
 */
package binding;

import android.content.Context;
import android.content.ServiceConnection;

public class PrinterBinder {
    public static boolean bind(Context context, ServiceConnection connection) {
        return false;
    }
}
