package app.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * The device's identity (what check-in sends), date arithmetic, number format and sale codes.
 * An identity the platform will not give (no permission, no radio) comes back empty.
 */
public final class DeviceUtils {

    /** A row of '#' the Bluetooth receipt prints as a rule. */
    public static final byte[] hashPadding = "##############################".getBytes();

    private static final SecureRandom RANDOM = new SecureRandom();

    private DeviceUtils() {
    }

    /** The hardware serial number, or the Android id when the serial can't be read. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId2() {
        String serial = null;
        try {
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception ignored) {
        }
        Context context = appContext();
        if ((serial == null || serial.isEmpty() || Build.UNKNOWN.equals(serial)) && context != null) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return serial == null ? "" : serial;
    }

    /** The Wi-Fi interface's hardware address. */
    public static String getMacAddress2() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    text.append(text.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return text.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getBluetoothAddress(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            String address = adapter == null ? null : adapter.getAddress();
            return address == null ? "" : address;
        } catch (Exception ex) {
            return "";
        }
    }

    /** The first non-loopback address of the device, IPv4 or IPv6 as asked. */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) continue;
                    String text = address.getHostAddress();
                    int zone = text.indexOf('%');
                    return zone < 0 ? text : text.substring(0, zone);
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneNumber() {
        try {
            String number = telephony().getLine1Number();
            return number == null ? "" : number;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getSimOperatorName2() {
        try {
            String name = telephony().getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception ex) {
            return "";
        }
    }

    /** The SIM's carrier id, or -1 (TelephonyManager.UNKNOWN_CARRIER_ID) when unknown. */
    public static int getSimCarrierId2() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? telephony().getSimCarrierId() : -1;
        } catch (Exception ex) {
            return -1;
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) appContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The running application (the platform's own accessor), or null outside a running app. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception ex) {
            return null;
        }
    }

    /** A quantity without trailing zeros: 2, 1.5, 0.25. */
    public static String formatDecimal(Double value) {
        return new DecimalFormat("0.##").format(value == null ? 0D : value);
    }

    /** Whole days from b to a (a - b), cut toward zero. */
    public static long daysBetween(Date a, Date b) {
        return (a.getTime() - b.getTime()) / (24L * 60 * 60 * 1000);
    }

    /** Whole hours from b to a (a - b). */
    public static int hoursBetween(Date a, Date b) {
        return (int) ((a.getTime() - b.getTime()) / (60L * 60 * 1000));
    }

    /** Whole seconds from b to a (a - b). */
    public static int secondsBetween(Date a, Date b) {
        return (int) ((a.getTime() - b.getTime()) / 1000L);
    }

    public static Date startOfToday() {
        return startOfDay(Calendar.getInstance());
    }

    public static Date endOfToday() {
        return endOfDay(Calendar.getInstance());
    }

    /** 00:00:00.000 of the calendar's day; the calendar is left as it is. */
    public static Date startOfDay(Calendar day) {
        Calendar calendar = (Calendar) day.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** 23:59:59.999 of the calendar's day; the calendar is left as it is. */
    public static Date endOfDay(Calendar day) {
        Calendar calendar = (Calendar) day.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /** A new sale number: 12 random digits (printable as CODE 128). */
    public static String randomCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}
