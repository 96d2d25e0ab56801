package com.drarano.keslakay;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.UI.Activities.LoginActivity;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.device.BoxProvider;

/** Steps the job tests share, on TestApp: wait for the server, sign in, set the renewal date. */
public final class AppHarness {
    private AppHarness() {
    }

    /** Runs the main looper until what is asked is non-null and not false (30 s at most), and returns it. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException e) {
                // Work a previous test's threads posted late, on that test's store, closed since.
                if (!"Store is closed".equals(e.getMessage())) throw e;
            }
            T found = value.get();
            if (found != null && !Boolean.FALSE.equals(found)) return found;
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 30 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for two seconds of real time, so that the work and answers under way arrive. */
    public static void answersArrive() {
        long end = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The launcher, after App's device check-in at start has been answered. */
    public static LoginActivity launch() {
        await(App::getDevice);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the user and password on the login screen and taps the button; returns once the server answered. */
    public static LoginActivity submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        await(() -> login.isFinishing() || login.findViewById(R.id.login_button).isEnabled());
        return login;
    }

    /** Keeps a renewal date (yyyy-MM-dd) on the stored device, as a paid renewal would: for tests only. */
    public static void setRenewalDate(String date) {
        Device device = App.getDevice();
        device.nextRenewalDate = date;
        App.saveDevice(device);
    }

    /**
     * Signs in from the launcher and opens the SaleActivity it starts; a renewal date (or null for
     * the server's expired one) is kept first. Once per test: with a session kept, the launcher
     * opens SaleActivity at once.
     */
    public static SaleActivity signIn(String username, String password, String renewalDate) {
        LoginActivity login = submit(launch(), username, password);
        Intent next = shadowOf(login).getNextStartedActivity();
        if (renewalDate != null) setRenewalDate(renewalDate);
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sale;
    }

    /**
     * Signs in from the launcher as signIn does, with a future renewal date, but lets the catalogue sync
     * end before the sale screen opens: SaleActivity.computeDailyTurnover (the drawer) throws on the main
     * thread when the rates are in and the store rates not yet. Returns the sale screen's controller.
     */
    public static ActivityController<SaleActivity> signInAfterSync(String username, String password) {
        Intent next = shadowOf(submit(launch(), username, password)).getNextStartedActivity();
        setRenewalDate("2099-12-31");
        App.getInstance().syncAllIfReady(true);
        await(() -> BoxProvider.getStoreProductBox().count() == 5 && BoxProvider.getStoreRateBox().count() == 2);
        return Robolectric.buildActivity(SaleActivity.class, next).setup();
    }

    /** The fragment the sale screen shows. */
    public static Fragment shown(SaleActivity sale) {
        return sale.getSupportFragmentManager().findFragmentById(R.id.nav_hosted_fragment);
    }

    /** GET on the replacement server with the signed-in session; "HTTP <code>" when refused. */
    public static String server(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", App.getApiToken());
            c.setRequestProperty("X-Client-Uid", App.getClientUid());
            if (c.getResponseCode() != 200) return "HTTP " + c.getResponseCode();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The sale of that number that the server keeps (GET sales), or null. */
    public static JsonObject serverSale(String number) {
        for (JsonElement kept : JsonParser.parseString(server("sales")).getAsJsonArray()) {
            if (number.equals(kept.getAsJsonObject().get("sale_number").getAsString())) return kept.getAsJsonObject();
        }
        return null;
    }
}
