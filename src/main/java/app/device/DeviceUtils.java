package app.device;

import android.os.Build;

/**
 * Device identity helpers.
 */
public class DeviceUtils {

    /**
     * The device's serial number: the id the device is registered and logged under.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceId2() {
        return Build.SERIAL;
    }
}
