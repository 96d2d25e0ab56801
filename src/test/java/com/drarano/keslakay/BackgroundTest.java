/*
 * Robolectric tests, on TestApp, of the work that runs without a user: device check-in, token
 * refresh, the sync and log services, the crash handler, the update download, the server date
 * call, housekeeping, device manager setup and SMS receipt. Most tests first sign in as the
 * manager through AppHarness, then check the local boxes or what the replacement server keeps,
 * read through AppHarness.server with the session's token. Scheduled work only runs when the main
 * looper is idled, and idleFor advances the looper's clock so that delayed passes fire without
 * waiting in real time. The helpers started and sale poll for started intents and store test sales
 * with their lines and payments.
 */
package com.drarano.keslakay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Receivers.SmsReceiver;
import com.drarano.keslakay.Services.LogService;
import com.drarano.keslakay.Services.SyncService;
import com.drarano.keslakay.UI.Activities.ErrorActivity;
import com.drarano.keslakay.UI.Activities.LoginActivity;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.device.BoxProvider;
import app.device.CrashHandler;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import navigation.SettingsNavigator;
import server.BackendServer;
import preferences.AppPreferences;

/** What runs without a user: check-in, token, uploads, crash screen, update, server date, housekeeping, device manager, SMS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BackgroundTest {

    /** Signs in as the manager, keeping the controller to pause and resume the sale screen. */
    private static ActivityController<SaleActivity> signIn() {
        // signInAfterSync waits for 5 store products and 2 store rates before the sale screen
        // opens, so its drawer has what it needs; the extra idle runs what that setup posted.
        ActivityController<SaleActivity> sale = AppHarness.signInAfterSync("manager", "gerant123");
        shadowOf(Looper.getMainLooper()).idle();
        return sale;
    }

    /** The next activity started anywhere that matches, skipping the others. */
    private static Intent started(String what) {
        // Each poll takes one intent off the application's started queue, so intents that don't
        // match are dropped for good. An intent matches on its action or, for an explicit one, on
        // its component's class name; implicit intents have a null component, hence the check.
        return AppHarness.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && (what.equals(next.getAction()) || next.getComponent() != null && what.equals(next.getComponent().getClassName())) ? next : null;
        });
    }

    /** What the replacement server keeps under path (sales, logs), read with the session's token. */
    private static JsonArray kept(String path) {
        // A refused request gives "HTTP <code>", which does not parse as an array, so the test
        // fails at this point.
        return JsonParser.parseString(AppHarness.server(path)).getAsJsonArray();
    }

    /**
     * Stores a sale of total 100 with one line of quantity 2 and one payment of 100. The sale is
     * put first so the line and payment can carry the id it was given; sync false marks it as
     * still to upload.
     */
    private static Sale sale(String number, boolean sync) {
        Sale sale = new Sale();
        sale.saleNumber = number;
        sale.sync = sync;
        sale.status = true;
        sale.storeId = 1;
        sale.total = 100.0;
        sale.created = new Date();
        BoxProvider.getSaleBox().put(sale);
        SaleProduct line = new SaleProduct();
        line.saleId = sale.id;
        line.productId = 1;
        line.quantity = 2.0;
        BoxProvider.getSaleProductBox().put(line);
        Payment payment = new Payment();
        payment.saleId = sale.id;
        payment.amount = 100.0;
        BoxProvider.getPaymentBox().put(payment);
        return sale;
    }

    @Test
    public void checkInWithAnotherStoreClearsLocalDataKeepsUnsyncedSalesAndOpensLogin() {
        signIn();
        // Waiting until the catalogue and users are stored means the zero counts below show that
        // the check-in cleared them.
        AppHarness.await(() -> BoxProvider.getCategoryBox().count() == 3 && BoxProvider.getUserBox().count() > 0);
        Sale unsynced = sale("V-1", false);
        // The device kept from before was in another store.
        Device device = App.getDevice();
        // Store 7 differs from the store 1 the server answers with, so the check-in sees a change
        // of store.
        device.storeId = 7;
        App.saveDevice(device);

        App.getInstance().registerDeviceAsync();

        started(LoginActivity.class.getName());
        assertEquals(1, App.getDevice().storeId);
        assertEquals("Lakay Delmas", App.getDevice().store.name);
        assertEquals("blk", App.getClientUid());
        assertNull(App.getCurrentUser());
        assertEquals(0, BoxProvider.getCategoryBox().count());
        assertEquals(0, BoxProvider.getUserBox().count());
        assertEquals(0, BoxProvider.getStoreRateBox().count());
        // Only the unsynced sale is expected to survive the clearing.
        assertEquals("V-1", BoxProvider.getSaleBox().get(unsynced.id).saleNumber);
    }

    @Test
    public void tokenIsRefreshedOnResumeAfterHalfAnHourAndSynchroniserRecoversFromARefusedOne() {
        ActivityController<SaleActivity> sale = signIn();
        String first = App.getApiToken();

        sale.pause();
        // A token date 31 minutes old is past the half hour, so resuming asks for a new token.
        AppPreferences.getInstance().put("DATE_TOKEN", new Date(System.currentTimeMillis() - 31 * 60_000));
        sale.resume();
        // Returns the new token once it differs from the first one.
        String second = AppHarness.await(() -> first.equals(App.getApiToken()) ? null : App.getApiToken());

        // The server refuses this token; category 3 is removed so that a successful download has
        // something to restore, checked below.
        AppPreferences.getInstance().putString("SOLGC_API_TOKEN", "unknown");
        BoxProvider.getCategoryBox().remove(3);
        // Settings > Synchroniser: the first is refused and refreshes the token, the second downloads with it.
        for (int run = 0; run < 2; run++) {
            sale.get().openSettings();
            shadowOf(Looper.getMainLooper()).idle();
            AppHarness.shown(sale.get()).requireView().findViewById(R.id.card_sync).performClick();
            // The preference defaults to true here, so a missing flag keeps the wait going.
            AppHarness.await(() -> !"unknown".equals(App.getApiToken()) && !AppPreferences.getInstance().getBoolean("SHOULD_REFRESH_TOKEN", true));
        }
        assertEquals("Services", AppHarness.await(() -> BoxProvider.getCategoryBox().get(3)).name);
        assertFalse(AppHarness.server("categories").startsWith("HTTP"));
        // The refused run fetched a token again, so it differs from the one fetched on resume.
        assertNotEquals(second, App.getApiToken());
    }

    @Test
    public void syncServiceUploadsUnsyncedSalesFourAtATimeAndMarksThemSynced() throws IOException {
        signIn();
        // Signing in has already started SyncService.
        assertEquals(SyncService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        for (int i = 1; i <= 5; i++) sale("S-" + i, false);
        // Started twice, as a second startService does: still one pass at a time.
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class).create().startCommand(0, 1).startCommand(0, 2);

        // Fifteen seconds of looper time reach the first pass, which uploads four of the five
        // sales.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppHarness.await(() -> synced() == 4);
        assertEquals(4, kept("sales").size());
        // Twenty more minutes reach the next pass, which uploads the fifth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        AppHarness.await(() -> synced() == 5);
        JsonObject first = kept("sales").get(0).getAsJsonObject();
        assertEquals(2, first.getAsJsonArray("sale_products").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(1, first.getAsJsonArray("payments").size());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        // Exactly two entries are expected under the service's tag, even after twenty more minutes
        // following destroy.
        assertEquals(2, ShadowLog.getLogsForTag("SOLGC_SYNC_SERVICE").size());
    }

    /**
     * Counts the local sales flagged as synced.
     */
    private static long synced() {
        return BoxProvider.getSaleBox().query().equal(SaleEntityInfo.syncProperty, true).build().count();
    }

    @Test
    public void logServiceUploadsStoredLogsAndMarksThemSynced() throws IOException {
        signIn();
        // Emptying the box makes the logged message the first record, read by get(0) below.
        BoxProvider.getCustomerLogBox().removeAll();
        CustomerLog.logMessage("imprimante absente", "PrinterHelper.java l12");
        ServiceController<LogService> service = Robolectric.buildService(LogService.class).create().startCommand(0, 1).startCommand(0, 2);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppHarness.await(() -> BoxProvider.getCustomerLogBox().getAll().get(0).sync);
        JsonArray logs = kept("logs");
        assertEquals("imprimante absente", logs.get(logs.size() - 1).getAsJsonObject().get("message").getAsString());
        // Each uploaded log carries the device serial.
        assertEquals(TestApp.SERIAL, logs.get(logs.size() - 1).getAsJsonObject().get("serial_number").getAsString());
        // Destroyed, it uploads no more.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals(1, ShadowLog.getLogsForTag("SOLGC_LOG_SERVICE").size());
    }

    /** Keeps what it is asked to start, then stops the handler there, before it ends the process. */
    public static class Crashing extends Activity {
        /**
         * Kept so the test can inspect the intent after the throw.
         */
        Intent started;

        @Override
        public void startActivity(Intent intent) {
            started = intent;
            // The exception leaves uncaughtException, so the test goes on instead of the process
            // ending.
            throw new IllegalStateException("stopped before the process ends");
        }
    }

    @Test
    public void crashHandlerOpensTheErrorScreenWithTheMessageAndLogsIt() {
        Crashing activity = Robolectric.buildActivity(Crashing.class).create().get();
        BoxProvider.getCustomerLogBox().removeAll();

        // The exception thrown by startActivity comes out of the handler and is caught here.
        assertThrows(IllegalStateException.class, () -> new CrashHandler(activity).uncaughtException(Thread.currentThread(), new ArithmeticException("divide by zero")));

        assertEquals(ErrorActivity.class.getName(), activity.started.getComponent().getClassName());
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, activity.started).setup().get();
        String shown = ((TextView) error.findViewById(android.R.id.message)).getText().toString();
        // The message shows the title, a blank line, the exception's message, and then a frame
        // from this test file.
        assertTrue(shown, shown.startsWith(activity.getString(R.string.error_title) + "\n\ndivide by zero\n BackgroundTest.java l"));
        assertEquals("divide by zero", BoxProvider.getCustomerLogBox().getAll().get(0).message);
    }

    @Test
    public void withoutInstallPermissionItIsAskedAndANewerServerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // Without the permission, signing in leads to the settings screen that grants it (awaited
        // below).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        // FileProvider keeps its roots in a static cache, filled by an earlier test's storage directories.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ActivityController<SaleActivity> sale = signIn();
        started(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        Path sdcard = Files.createTempDirectory("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        // The download then lands under sdcard/Download, where it is checked below.
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Version 50, the app's own: nothing is downloaded.
        sale.pause().resume();
        // The stored version code shows that the version check has run.
        AppHarness.await(() -> AppPreferences.getInstance().contains("CURRENT_VERSION_CODE"));
        File data = new File(getClass().getResource("/server-newer-app.json").getFile());
        // Port 0 lets the server take a free port; it serves the data that announces version 51.
        BackendServer newer = BackendServer.start(0, data.getPath());
        AppPreferences.getInstance().putString("SOLGC_BASE_URL", newer.baseUrl());
        AppPreferences.getInstance().putString("SOLGC_DOWNLOAD_URL", newer.downloadUrl());

        // This resume checks against the newer server and starts the download.
        sale.pause().resume();

        Intent install = started(Intent.ACTION_INSTALL_PACKAGE);
        newer.stop();
        assertEquals("content://com.drarano.keslakay/downloads/app-51.apk", install.getData().toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        // The downloaded file matches the app-51.apk that sits beside the JSON data.
        assertArrayEquals(Files.readAllBytes(data.toPath().resolveSibling("app-51.apk")), Files.readAllBytes(sdcard.resolve("Download/app-51.apk")));
        assertFalse(Files.exists(sdcard.resolve("Download/app-50.apk")));
    }

    /** The answer to the server-date call is awaited through OkHttp's log and the end of the call's thread. */
    @Test
    public void serverDateCheckEndsWithoutLoggingAnError() {
        SaleActivity sale = signIn().get();
        // A one-element array lets the anonymous handler record the thread from OkHttp's side.
        Thread[] answered = new Thread[1];
        Handler watch = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Matches OkHttp's logged response line for a 200 answer from the time endpoint.
                if (record.getMessage().startsWith("<-- 200") && record.getMessage().contains("/api/v1/time")) answered[0] = Thread.currentThread();
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(watch);
        BoxProvider.getCustomerLogBox().removeAll();
        sale.fetchServerDate();
        Thread call = AppHarness.await(() -> answered[0]);
        // OkHttp renames its thread while it runs a call; once the name changes, the call's
        // callback has finished.
        AppHarness.await(() -> !call.getName().startsWith("OkHttp http"));
        // Removed so that the handler does not stay attached to the logger for later tests.
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(watch);

        // No stored log may carry a stack trace that starts in SaleActivity.
        for (CustomerLog log : BoxProvider.getCustomerLogBox().getAll()) assertFalse(log.stackTrace, log.stackTrace.startsWith("SaleActivity"));
    }

    @Test
    public void housekeepingKeepsTheNewest500SyncedSalesAndTheNewest100Logs() {
        signIn();
        BoxProvider.getCustomerLogBox().removeAll();
        Sale oldUnsynced = sale("U-0", false);
        Sale oldest = sale("S-0", true);
        // 503 synced sales in all; keeping the newest 500 removes S-0, S-1 and S-2.
        for (int i = 1; i <= 502; i++) sale("S-" + i, true);
        // Of 103 logs, keeping the newest 100 removes logs 1 to 3, so "log 4" is the oldest left.
        for (int i = 1; i <= 103; i++) CustomerLog.logMessage("log " + i, "");

        App.purgeOldRecords();

        AppHarness.await(() -> BoxProvider.getCustomerLogBox().count() == 100);
        // 500 synced sales plus the unsynced U-0 remain.
        AppHarness.await(() -> BoxProvider.getSaleBox().count() == 501);
        assertNull(BoxProvider.getSaleBox().get(oldest.id));
        assertEquals("U-0", BoxProvider.getSaleBox().get(oldUnsynced.id).saleNumber);
        // 501 payments show that the payments of the removed sales went with them.
        assertEquals(501, BoxProvider.getPaymentBox().count());
        assertEquals("log 4", BoxProvider.getCustomerLogBox().getAll().get(0).message);
    }

    /** A device whose only device manager is the second one: App sets it up 2.5 s after start. */
    public static class SecondManagerApp extends TestApp {
        /**
         * Static because Robolectric creates the application itself; cleared in onCreate so that
         * one run's calls don't carry into the next.
         */
        static final List<String> called = new ArrayList<>();

        @Override
        public void onCreate() {
            called.clear();
            // A proxy that records each method name called on it and returns null.
            SettingsNavigator.secondary = (SettingsNavigator.Manager) Proxy.newProxyInstance(SettingsNavigator.Manager.class.getClassLoader(),
                    new Class<?>[]{SettingsNavigator.Manager.class}, (proxy, method, args) -> {
                        called.add(method.getName());
                        return null;
                    });
            // Set before super.onCreate so that App finds this manager when it starts.
            super.onCreate();
        }
    }

    @Test
    @Config(application = SecondManagerApp.class)
    public void theOnlyDeviceManagerPresentIsSetUpAndLaunched() {
        // Advances the looper 2.5 s, to the setup App schedules after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Reset so that later tests do not see the recording proxy.
        SettingsNavigator.secondary = null;
        // The order of calls matters: set up first, then launch and relaunch.
        assertEquals(List.of("clearCache", "clearHistory", "setTargetPackage", "lockNavigation", "setTimeout", "launch", "relaunch"), SecondManagerApp.called);
    }

    @Test
    public void smsReceiverIsRegisteredForIncomingSmsAndReadsThePdus() {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // Lists the receivers declared for the incoming SMS action.
        List<android.content.BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sms);
        assertEquals(SmsReceiver.class, receivers.get(0).getClass());
        // The pdus extra holds an array with one PDU given as bytes.
        sms.putExtra("pdus", new Object[]{HexFormat.of().parseHex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07")});
        // The test passes when the receiver reads the PDU without throwing.
        receivers.get(0).onReceive(RuntimeEnvironment.getApplication(), sms);
    }
}
