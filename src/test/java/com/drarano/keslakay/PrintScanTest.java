/*
 * Robolectric tests that drive SaleActivity through printing and scanning. A receipt for a stored
 * sale goes to one of four places, chosen by what the shadowed device offers: a system print page,
 * a built-in printer service, a receipt service, or a chosen Bluetooth printer. The cash and
 * product reports print through PrinterHelper, and a scanned code either opens a sale or fills the
 * product search. Each test signs in through AppHarness, waits for the catalogue sync, and stores
 * a sale with sell(). Printed lines are read from static PRINTED lists on the printer classes,
 * which @Before empties; @After clears the statics SaleActivity and PrinterHelper keep, so no test
 * inherits another's printer.
 */
package com.drarano.keslakay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Sale.Scanner;
import com.fenletro.app.zxing.camera.MipcaActivityCapture;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import app.device.BoxProvider;
import camera.CameraManager;
import escpos.EscPosPrinter;
import hardware.PrinterHelper;
import innerprinter.PrinterService;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import srprinter.SrPrinter;
import preferences.AppPreferences;

/** Receipts through the printer the code picks, report printing, choosing a Bluetooth printer, scanning. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PrintScanTest {

    /** A device whose built-in printer service answers App's bind (manufacturer SUNMI). */
    public static class SunmiApp extends TestApp {
        @Override
        public void onCreate() {
            // The manufacturer and the bind answer are both set before super.onCreate(), so they
            // are already in place when App starts and tries to bind.
            ShadowBuild.setManufacturer("SUNMI");
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent().setPackage("").setAction(""), new ComponentName("", ""), new Binder());
            super.onCreate();
        }
    }

    /** A device with the receipt-printer service App binds by its component name. */
    public static class ReceiptServiceApp extends TestApp {
        @Override
        public void onCreate() {
            ComponentName service = new ComponentName("recieptservice.com.recieptservice", "recieptservice.com.recieptservice.service.PrinterService");
            // The intent is keyed by this exact component, so the shadow answers only a bind that
            // names it, and it answers with a bare Binder.
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(service), service, new Binder());
            super.onCreate();
        }
    }

    @Before
    public void clearPrinters() {
        // The PRINTED lists are statics that live for the whole run, so without clearing them a
        // containsAll check could pass on lines printed by an earlier test.
        EscPosPrinter.PRINTED.clear();
        PrinterService.PRINTED.clear();
        SrPrinter.PRINTED.clear();
    }

    /** The printer helper, and the Bluetooth streams SaleActivity keeps in statics, outlive a test. */
    @After
    public void forgetPrinters() throws Exception {
        // Setting the helper to null puts back the default route, so the built-in printer chosen
        // in one test does not capture the next test's receipts.
        PrinterHelper.setInstance(null);
        for (String stream : new String[]{"printerOutput", "printerInput"}) {
            // The stream fields are private statics, reached by reflection and set to null, so the
            // next SaleActivity does not write to or read from a socket left over from this test.
            Field field = SaleActivity.class.getDeclaredField(stream);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    // ---- receipts: the route is the code's choice

    @Test
    public void withNoPrinterSetTheReceiptGoesToTheSystemPrintPage() throws Exception {
        SaleActivity activity = signIn();
        Sale sale = sell();

        // With no printer helper, no bound service and no chosen Bluetooth printer, printSale
        // renders the receipt as HTML into a WebView, which the activity keeps in this private
        // field.
        activity.printSale(sale, false);
        Field field = SaleActivity.class.getDeclaredField("receiptWebView");
        field.setAccessible(true);
        // The WebView is created as the activity gets to it, so the field is polled until it is no
        // longer null.
        WebView page = AppHarness.await(() -> {
            try {
                return (WebView) field.get(activity);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The HTML writes the total with a decimal comma: 250 less 5 % is 237.50, and 10 % tax on
        // that gives 261,25.
        assertTrue(html.contains(sale.saleNumber) && html.contains("Paul Dorval") && html.contains("261,25"));
        // Robolectric's WebView loads nothing, so the client's finish callback is called by hand
        // to drive the step the activity takes once the page is ready.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
    }

    @Test
    @Config(application = SunmiApp.class)
    public void onADeviceWithTheBuiltInPrinterServiceTheReceiptGoesToIt() {
        SaleActivity activity = signIn();
        Sale sale = sell();
        // The change (kept in the sale's currency) is given in dollars.
        sale.changeRateId = 2L;
        sale.changeRate = 132.5;

        activity.printSale(sale, false);
        // The service route prints numbered product lines and amounts with two decimals. Two
        // juices at 125 give 250 and a total net of 261.25; the 300 paid in cash is printed twice,
        // as the payment and as the total received.
        assertTrue(PrinterService.PRINTED.toString(), PrinterService.PRINTED.containsAll(List.of(sale.saleNumber, "2) Jus de mangue | 250 HTG", "Total net | 261.25 HTG", "Cash | 300.00 HTG",
                "Total reçu | 300.00 HTG", "[barcode " + sale.saleNumber + "]")));
    }

    @Test
    @Config(application = ReceiptServiceApp.class)
    public void onADeviceWithTheReceiptServiceTheReceiptGoesToIt() {
        SaleActivity activity = signIn();
        Sale sale = sell();

        activity.printSale(sale, false);
        // On this route the product name is cut to twelve characters ("Jus de mangu"), the
        // quantity gets its own column, and the sale number is sent with its own newline.
        assertTrue(SrPrinter.PRINTED.containsAll(List.of(sale.saleNumber + "\n", "Jus de mangu | 2 | 250 HTG", "Total net | 261.25 HTG", "[barcode " + sale.saleNumber + "]")));
    }

    @Test
    public void aChosenBluetoothPrinterIsKeptAndConnectedAndPrintsTheReceipt() throws Exception {
        // Without both permissions granted, the shadowed adapter refuses the listing and
        // connecting calls that the printer sheet makes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(printer).setName("PT-210");
        shadowOf(adapter).setEnabled(true);
        // Only bonded devices are listed, so the sheet's list holds exactly this one printer.
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        ActivityController<SaleActivity> screen = AppHarness.signInAfterSync("manager", "gerant123");
        SaleActivity activity = screen.get();

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_printer, 0);
        // Tapping the menu shows the device sheet asynchronously, so the test waits for the
        // fragment tagged BLUETOOTH_DEVICES.
        Fragment sheet = AppHarness.await(() -> activity.getSupportFragmentManager().findFragmentByTag("BLUETOOTH_DEVICES"));
        RecyclerView list = sheet.requireView().findViewById(R.id.bluetooth_list);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        assertEquals("PT-210", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
        list.getChildAt(0).performClick();
        // A second tap before the next layout, while the row's position is unknown, is ignored.
        list.getChildAt(0).performClick();
        // The tap stores both the address and the name, under the two preference keys the later
        // print routes read.
        assertEquals("00:11:22:AA:BB:CC", AppPreferences.getInstance().getString("SOLGC_SELECTED_PRINTER", ""));
        assertEquals("PT-210", AppPreferences.getInstance().getString("SOLGC_SELECTED_PRINTER_NAME", ""));

        // The test reads connection state and streams from this socket, so it relies on the shadow
        // handing back the socket the activity opened for the same device and UUID.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        AppHarness.await(socket::isConnected);
        // A line fed into the socket's input is read by the activity and shown as a toast, which
        // proves the reading side is running before a receipt is sent.
        shadowOf(socket).getInputStreamFeeder().write("PAPER OK\n".getBytes());
        AppHarness.await(() -> "PAPER OK".equals(ShadowToast.getTextOfLatestToast()));
        Sale sale = sell();
        activity.printSale(sale, false);
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        // available() counts every byte written so far, so this reads the whole receipt as sent
        // over the socket.
        String bytes = new String(sent.readNBytes(sent.available()));
        assertTrue(bytes.startsWith(sale.saleNumber) && bytes.contains("SOLGC") && bytes.contains(">>>>   Thank you  <<<<"));

        // Paused, the screen closes the socket: a receipt printed after that takes the next route, to the
        // chosen printer by its name, and is not written to the closed socket.
        screen.pause().resume();
        activity.printSale(sell(), false);
        // Nothing more reaches the old socket's sink once the screen has been paused.
        assertEquals(0, sent.available());
        assertTrue(ShadowToast.showedToast("PT-210"));
    }

    // ---- reports

    @Test
    public void theCashAndProductReportsPrintOnTheBuiltInPrinter() {
        // Installing a PrinterHelper makes the reports print through EscPosPrinter; @After removes
        // it again.
        PrinterHelper.setInstance(new PrinterHelper());
        SaleActivity activity = signIn();
        sell();

        View cash = report(activity, R.id.layout_cash_report);
        // Each poll clicks print and then checks the output, because the report may still be
        // loading when the first clicks happen; the clicks repeat until a line appears.
        AppHarness.await(() -> cash.findViewById(R.id.btn_print_report).performClick() && !EscPosPrinter.PRINTED.isEmpty());
        // The count of successful sales is one, the single sale stored by sell(), right-aligned in
        // the line.
        assertTrue(EscPosPrinter.PRINTED.containsAll(List.of("Chiffre d'affaires", "- manager -", "Ventes réussies                          1")));

        EscPosPrinter.PRINTED.clear();
        View products = report(activity, R.id.layout_product_report);
        // The product report's total is awaited first, so the print that follows carries the 250
        // of the stored sale and not an empty report.
        AppHarness.await(() -> ((TextView) products.findViewById(R.id.tv_total_amount)).getText().toString().startsWith("250"));
        products.findViewById(R.id.btn_print_report).performClick();
        // The quantity prints as 2.0 because SaleProduct.quantity is a double; 2 at 125 gives the
        // 250 line and the grand total.
        assertTrue(EscPosPrinter.PRINTED.containsAll(List.of("Rapport des produits", "Jus de mangue       2.0         250 HTG", "Grand total                           250 HTG")));
    }

    // ---- scanning: a sale number opens that sale, any other code goes to the product search

    @Test
    public void aSaleNumberScannedInTheScanSheetOpensThatSale() {
        SaleActivity activity = signIn();
        Sale sale = sell();

        activity.findViewById(R.id.toolbar_scan).performClick();
        // On the default manufacturer the scan button opens the in-app sheet tagged SCAN, which
        // must be resumed before its scanner view takes frames.
        Scanner sheet = AppHarness.await(() -> (Scanner) activity.getSupportFragmentManager().findFragmentByTag("SCAN"));
        AppHarness.await(sheet::isResumed);
        ((ZXingScannerView) sheet.getView()).onPreviewFrame(frame(sale.saleNumber), 400, 100);

        // A code equal to a stored sale number opens that sale's option dialog rather than the
        // search.
        assertEquals(sale.saleNumber, saleShown(activity));
    }

    @Test
    public void aSaleNumberFromTheScannerAppOpensThatSale() {
        // With this manufacturer string, the scan button starts an external activity for a result
        // instead of the sheet.
        ShadowBuild.setManufacturer("SUNMI");
        SaleActivity activity = signIn();
        Sale sale = sell();

        activity.findViewById(R.id.toolbar_scan).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries a list of maps, each holding a TYPE and a VALUE; the VALUE here is
        // the sale number, so the sale opens.
        HashMap<String, String> code = new HashMap<>(Map.of("TYPE", "CODE-128", "VALUE", sale.saleNumber));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data", new ArrayList<>(List.of(code))));

        assertEquals(sale.saleNumber, saleShown(activity));
    }

    @Test
    public void aProductCodeScannedOnTheCaptureScreenGoesToTheProductSearch() {
        // This manufacturer takes a third route, starting MipcaActivityCapture for a result.
        ShadowBuild.setManufacturer("MobiWire");
        SaleActivity activity = signIn();

        activity.findViewById(R.id.toolbar_scan).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The capture activity is built from the very intent the sale screen started, so it gets
        // the same extras.
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, started).setup().get();
        // No surface is created under Robolectric, so the surface callback is called directly
        // before a frame is offered.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        // The frame goes to the CameraManager singleton, which hands it to the capture screen's
        // decoder.
        CameraManager.get().offerFrame(frame("7460000000028"), 400, 100);
        AppHarness.await(capture::isFinishing);
        // The capture result is handed back by hand, since Robolectric does not pass results
        // between the two activities.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        assertEquals("7460000000028", ((EditText) activity.findViewById(R.id.main_search)).getText().toString());
        // The code matches a single stored product, so the search list shows one row.
        assertEquals(1, ((RecyclerView) AppHarness.shown(activity).requireView().findViewById(R.id.product_recycler)).getAdapter().getItemCount());
    }

    // ---- helpers

    /** Signs in as the manager; the catalogue sync, whose store rates the drawer's header reads at once, ends first. */
    private static SaleActivity signIn() {
        SaleActivity activity = AppHarness.signInAfterSync("manager", "gerant123").get();
        // A customer count above 1 is needed because sell() refers to customer 2; the method and
        // product boxes must also be filled before a sale can be shown or printed.
        AppHarness.await(() -> BoxProvider.getProductBox().count() > 0 && BoxProvider.getCustomerBox().count() > 1 && BoxProvider.getMethodBox().count() > 0);
        return activity;
    }

    /** Two juices for Paul Dorval, 5 % off and 10 % tax, paid 300 HTG in cash: saved as the checkout saves a sale. */
    private static Sale sell() {
        Sale sale = new Sale();
        sale.created = new Date();
        // A sale number built from nanoTime differs on each call, so the assertions match only
        // this sale's lines and barcode.
        sale.saleNumber = "V" + System.nanoTime();
        sale.rateId = 1L;
        sale.changeRateId = 1L;
        sale.changeRate = 1.0;
        sale.customerId = 2L;
        sale.userId = App.getCurrentUser().id;
        sale.storeId = 1;
        sale.subTotal = 250.0;
        sale.discount = 5.0;
        sale.taxe = 10.0;
        // The stored total and change follow from the fields above: 250 less 5 % is 237.50, plus
        // 10 % is 261.25, and 300 less 261.25 leaves 38.75.
        sale.total = 261.25;
        sale.change = 38.75;
        sale.status = true;
        // The sale is put before its line and payment because those two copy sale.id.
        BoxProvider.getSaleBox().put(sale);
        SaleProduct juice = new SaleProduct();
        juice.saleId = sale.id;
        juice.productId = 2;
        juice.productName = "Jus de mangue";
        juice.quantity = 2.0;
        juice.price = 125.0;
        juice.total = 250.0;
        Payment cash = new Payment();
        cash.saleId = sale.id;
        cash.methodId = 1L;
        cash.rateId = 1L;
        cash.amount = 300.0;
        BoxProvider.getSaleProductBox().put(juice);
        BoxProvider.getPaymentBox().put(cash);
        // The lists are also attached in memory, so printSale sees the line and the payment on the
        // object it is given.
        sale.saleProducts = List.of(juice);
        sale.payments = List.of(cash);
        return sale;
    }

    /** Opens a report from the drawer's report menu and returns its screen. */
    private static View report(SaleActivity activity, int row) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_report, 0);
        // The menu fragment's view is awaited before its row is clicked, then the next wait lasts
        // until the shown fragment is a report with a print button.
        AppHarness.await(() -> AppHarness.shown(activity).getView()).findViewById(row).performClick();
        return AppHarness.await(() -> {
            View screen = AppHarness.shown(activity).getView();
            return screen != null && screen.findViewById(R.id.btn_print_report) != null ? screen : null;
        });
    }

    /** The sale number on the sale's option dialog, once it shows. */
    private static String saleShown(SaleActivity activity) {
        // The option dialog is a fragment tagged TICKET_OPTION that shows some time after the
        // scan, so both it and its view are awaited.
        Fragment options = AppHarness.await(() -> activity.getSupportFragmentManager().findFragmentByTag("TICKET_OPTION"));
        return ((TextView) AppHarness.await(options::getView).findViewById(R.id.tv_sale_number)).getText().toString();
    }

    /** A camera frame, luminance bytes 400 x 100, showing the code as CODE_128. */
    private static byte[] frame(String code) {
        try {
            // ZXing draws the code as a 400 by 100 bit matrix, filling the width of the frame
            // passed to onPreviewFrame and offerFrame.
            BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 100);
            byte[] frame = new byte[400 * 100];
            // The frame is row-major luminance: byte i is column i % 400 of row i / 400. For
            // example, i = 401 is (1, 1). A set bit becomes 0 (dark) and a clear bit becomes 255
            // (light).
            for (int i = 0; i < frame.length; i++) frame[i] = bars.get(i % 400, i / 400) ? 0 : (byte) 255;
            return frame;
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
    }
}
