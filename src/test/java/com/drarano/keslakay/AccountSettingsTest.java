/*
 * Drives the settings screens end to end under Robolectric, each test signing in through
 * AppHarness and opening the settings from the navigation drawer. It then taps through fragments
 * and dialogs by view id and waits with AppHarness.await until the fake server's recorded requests
 * and the local boxes show the expected result. The tap and dialog helpers follow each action with
 * pass, which advances the paused main looper so posted work and fragment transactions run.
 * Several tests leave a screen before a pending answer arrives, so late callbacks run while no
 * activity is attached. Dialogs are found by fragment tag, and recycler rows after a forced
 * layout.
 */
package com.drarano.keslakay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.UI.Activities.LoginActivity;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Account.SubscriptionFragment;
import com.drarano.keslakay.UI.Fragments.Sale.SaleFragment;
import com.google.android.material.navigation.NavigationView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.imageio.ImageIO;

import app.device.BoxProvider;
import preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and settings jobs, each run from its screen, with the stored and the server-side result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AccountSettingsTest {

    /**
     * The main looper is paused, so nothing posted to it runs until it is idled; idleFor also
     * moves the clock forward, so posts delayed by up to ms run too.
     */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Signs in (AppHarness.signInAfterSync) and opens the settings from the drawer. */
    static SaleActivity settings(String user, String password) {
        // The menu item is handed to onNavigationItemSelected directly, so the drawer never has to
        // be opened; pass then lets the settings transaction commit.
        SaleActivity sale = AppHarness.signInAfterSync(user, password).get();
        NavigationView nav = sale.findViewById(R.id.navigation_view);
        sale.onNavigationItemSelected(nav.getMenu().findItem(R.id.menu_setting));
        pass(100);
        return sale;
    }

    /**
     * Each id is looked up in the fragment shown at that moment, so a later id is found in the
     * screen that the previous click opened.
     */
    static Fragment tap(SaleActivity sale, int... ids) {
        for (int id : ids) {
            AppHarness.shown(sale).getView().findViewById(id).performClick();
            pass(100);
        }
        return AppHarness.shown(sale);
    }

    /**
     * The dialog is shown through a fragment transaction, so the lookup goes through
     * AppHarness.await; the extra pass lets the dialog's view be created before callers read it.
     */
    static DialogFragment dialog(SaleActivity sale, String tag) {
        DialogFragment d = AppHarness.await(() -> (DialogFragment) sale.getSupportFragmentManager().findFragmentByTag(tag));
        pass(100);
        return d;
    }

    /**
     * A dialog fragment's views sit in the dialog's window, not in the activity's hierarchy, so
     * lookups go through the fragment's own view.
     */
    static View in(DialogFragment d, int id) {
        return d.getView().findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Without a window a RecyclerView is never laid out and creates no view holders, so it is
     * measured and laid out at 1000 by 3000 pixels first; rows that fall below 3000 pixels get no
     * holder.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Leaves the screen shown for the settings at once: its fragment is detached before anything queued runs. */
    static void leave(SaleActivity sale, Fragment shown) {
        // executePendingTransactions commits the settings transaction right away rather than on a
        // later looper turn, so the old fragment is detached before any callback it has queued can
        // run.
        sale.openSettings();
        sale.getSupportFragmentManager().executePendingTransactions();
        assertNull(shown.getActivity());
    }

    /**
     * Clicks a button, one of the DialogInterface.BUTTON_* values, on the newest dialog
     * Robolectric recorded, which must be an AppCompat AlertDialog.
     */
    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        pass(100);
    }

    /**
     * Writes a 4 by 4 JPEG so the screen under test gets an image it can decode;
     * try-with-resources closes the stream it is given, even if writing fails.
     */
    static void jpeg(OutputStream out) throws IOException {
        try (out) {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
    }

    /**
     * Adds a category, then renames the first one; both changes must reach the fake server and the
     * category box.
     */
    @Test
    public void categoryIsAddedThenRenamedLocallyAndOnTheServer() {
        SaleActivity sale = settings("manager", "gerant123");
        tap(sale, R.id.card_store_management, R.id.layout_categories_setting, R.id.btn_add_category);
        DialogFragment add = dialog(sale, "CATEGORY_CRUD");
        ((EditText) in(add, R.id.input_category_name)).setText("Hygiène");
        in(add, R.id.btn_validate_crud).performClick();
        // The new category is expected with id 4, the next id after the three categories the box
        // starts with, and is then expected in the box flagged as synced.
        AppHarness.await(() -> AppHarness.server("categories").contains("{\"name\":\"Hygiène\",\"id\":4}"));
        AppHarness.await(() -> BoxProvider.getCategoryBox().get(4) != null && BoxProvider.getCategoryBox().get(4).sync);

        // Row 0 of the edit list is category 1, whose current name the edit dialog must show
        // before it is changed.
        row(AppHarness.shown(sale).getView().findViewById(R.id.recycler_category_edit), 0).findViewById(R.id.btn_edit_category).performClick();
        DialogFragment edit = dialog(sale, "CATEGORY_CRUD");
        assertEquals("Boissons", text(in(edit, R.id.input_category_name)));
        ((EditText) in(edit, R.id.input_category_name)).setText("Boissons fraîches");
        in(edit, R.id.btn_validate_crud).performClick();
        AppHarness.await(() -> AppHarness.server("categories").contains("{\"id\":1,\"name\":\"Boissons fraîches\"}"));
        assertEquals("Boissons fraîches", BoxProvider.getCategoryBox().get(1).name);
    }

    @Test
    public void anEmptyCategoryNameIsRefused() {
        SaleActivity sale = settings("manager", "gerant123");
        tap(sale, R.id.card_store_management, R.id.layout_categories_setting, R.id.btn_add_category);
        DialogFragment add = dialog(sale, "CATEGORY_CRUD");
        // Validating with the name left empty must keep the dialog added, show the toast and leave
        // the box at its three categories.
        in(add, R.id.btn_validate_crud).performClick();
        pass(100);

        assertEquals("Champs nom invalide", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isAdded());
        assertEquals(3, BoxProvider.getCategoryBox().count());
    }

    /** Opens the product form (new, or the row given) and types the amounts; picks the second category. */
    static DialogFragment productForm(SaleActivity sale, int row, String name, String price, String minPrice, String cost) {
        // A negative row opens the form for a new product, any other row edits that row's product;
        // a null name keeps the name already in the form. The category list's listener is called
        // directly with position 1 and id 2, as a user's pick would, which is why saved products
        // carry category_id 2.
        tap(sale, R.id.card_store_management, R.id.layout_products_services_setting);
        if (row < 0) tap(sale, R.id.btn_add_product);
        else row(AppHarness.shown(sale).getView().findViewById(R.id.recycler_product_edit), row).findViewById(R.id.btn_edit_product).performClick();
        DialogFragment form = dialog(sale, "PRODUCT_CRUD");
        if (name != null) ((EditText) in(form, R.id.input_product_name)).setText(name);
        ((EditText) in(form, R.id.input_product_price)).setText(price);
        ((EditText) in(form, R.id.input_product_min_price)).setText(minPrice);
        ((EditText) in(form, R.id.input_product_cost)).setText(cost);
        ((AutoCompleteTextView) in(form, R.id.category_list)).getOnItemClickListener().onItemClick(null, null, 1, 2);
        return form;
    }

    @Test
    public void productIsCreatedInThePickedGroupWithItsStorePriceAndACameraPhotoUploaded() throws IOException {
        SaleActivity sale = settings("manager", "gerant123");
        DialogFragment form = productForm(sale, -1, "Savon", "90", "80", "60");
        // The second group, "Service".
        ((AutoCompleteTextView) in(form, R.id.group_list)).getOnItemClickListener().onItemClick(null, null, 1, 2);
        // Registering a resolver for ACTION_IMAGE_CAPTURE makes the package manager report a
        // camera, so the capture intent can start; in the image source dialog the positive button
        // leads to the camera and the neutral button to the gallery.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(sale.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        in(form, R.id.iv_product_image).performClick();
        pass(100);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent capture = shadowOf(sale).getNextStartedActivityForResult().intent;
        // The capture must ask the camera to write into App's image file through the FileProvider
        // URI, so the test writes the JPEG into that same file before delivering RESULT_OK.
        assertEquals(FileProvider.getUriForFile(sale, "com.drarano.keslakay", App.getInstance().getImageFile()), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        jpeg(new FileOutputStream(App.getInstance().getImageFile()));
        shadowOf(sale).receiveResult(capture, Activity.RESULT_OK, new Intent());
        AppHarness.await(() -> ((ImageView) in(form, R.id.iv_product_image)).getDrawable() != null);
        in(form, R.id.btn_validate_crud).performClick();

        // The upload must carry the picked group 2, the store's rate 1 and the typed amounts; the
        // store product then gets id 6, after the five products the box starts with.
        AppHarness.await(() -> AppHarness.server("products").contains("\"name\":\"Savon\",\"category_id\":2,\"groupe_id\":2,\"rate_id\":1,\"user_id\":1,\"cost\":60,\"price\":90,\"min_price\":80"));
        AppHarness.await(() -> AppHarness.server("stores/1?include=storeProducts").contains("{\"store_id\":1,\"product_id\":6,\"cost\":60,\"price\":90,\"min_price\":80,\"id\":6}"));
        // The image URL is only present once the upload has finished, so the test waits for it;
        // the file name follows the product id, as product-6 here and product-1 in the edit test
        // show.
        Product saved = AppHarness.await(() -> BoxProvider.getProductBox().get(6) != null && BoxProvider.getProductBox().get(6).imageUrl != null ? BoxProvider.getProductBox().get(6) : null);
        assertEquals("images/products/product-6.jpg", saved.imageUrl);
        assertTrue(AppHarness.server("products").contains("\"image_url\":\"images/products/product-6.jpg\""));
        assertEquals(90.0, saved.storePrice, 0);
    }

    @Test
    public void productIsEditedWithItsStorePriceAndAGalleryPhotoUploaded() throws IOException {
        SaleActivity sale = settings("manager", "gerant123");
        // Row 0 is product 1; the name is left as stored, which the assertion then checks.
        DialogFragment form = productForm(sale, 0, null, "60", "48", "26");
        assertEquals("Eau 500 ml", text(in(form, R.id.input_product_name)));
        in(form, R.id.iv_product_image).performClick();
        pass(100);
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        Intent pick = shadowOf(sale).getNextStartedActivityForResult().intent;
        // Inserting into MediaStore yields a content URI whose DATA column is the picked file's
        // path, and the JPEG is written there so the form can decode what the gallery returned.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
        Uri picked = sale.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File photo;
        try (Cursor row = sale.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            photo = new File(row.getString(0));
        }
        photo.getParentFile().mkdirs();
        jpeg(new FileOutputStream(photo));
        shadowOf(sale).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        AppHarness.await(() -> ((ImageView) in(form, R.id.iv_product_image)).getDrawable() != null);
        // After a gallery pick, App's image file is the picked file itself.
        assertEquals(photo, App.getInstance().getImageFile());
        in(form, R.id.btn_validate_crud).performClick();

        // The edit must update store product 1 with the new cost, price and minimum, and the
        // product upload must keep its barcode and carry the new image URL.
        AppHarness.await(() -> AppHarness.server("stores/1?include=storeProducts").contains("{\"id\":1,\"store_id\":1,\"product_id\":1,\"cost\":26,\"price\":60,\"min_price\":48}"));
        AppHarness.await(() -> AppHarness.server("products").contains("\"name\":\"Eau 500 ml\",\"user_id\":1,\"category_id\":2,\"groupe_id\":1,\"rate_id\":1,\"price\":60,\"min_price\":48,\"cost\":26,\"barcode\":\"7460000000011\",\"image_url\":\"images/products/product-1.jpg\""));
        assertEquals("images/products/product-1.jpg", AppHarness.await(() -> BoxProvider.getProductBox().get(1).imageUrl.isEmpty() ? null : BoxProvider.getProductBox().get(1).imageUrl));
        assertEquals(60.0, BoxProvider.getProductBox().get(1).storePrice, 0);
    }

    @Test
    public void productMinimumPriceAboveItsPriceOrAStoreCurrencyNotStoredIsRefused() {
        SaleActivity sale = settings("manager", "gerant123");
        // A minimum of 95 above a price of 90 is refused before anything is saved: the box stays
        // at five products and no request names Savon.
        DialogFragment form = productForm(sale, -1, "Savon", "90", "95", "60");
        in(form, R.id.btn_validate_crud).performClick();
        pass(100);

        assertEquals("Le prix minimum ne peut pas etre supérieur au prix de vente normal", ShadowToast.getTextOfLatestToast());
        assertEquals(5, BoxProvider.getProductBox().count());
        assertFalse(AppHarness.server("products").contains("Savon"));

        // With a store currency that is not stored, the form opens and saving is refused.
        in(form, R.id.btn_cancel_crud).performClick();
        // Rate 9 is not in the rate box, so the form still opens but saving stops with the
        // currency toast and no product is added.
        Device device = App.getDevice();
        device.store.rateId = 9;
        App.saveDevice(device);
        tap(sale, R.id.btn_add_product);
        DialogFragment noCurrency = dialog(sale, "PRODUCT_CRUD");
        ((EditText) in(noCurrency, R.id.input_product_name)).setText("Savon");
        ((EditText) in(noCurrency, R.id.input_product_price)).setText("90");
        ((EditText) in(noCurrency, R.id.input_product_cost)).setText("60");
        in(noCurrency, R.id.btn_validate_crud).performClick();
        pass(100);
        assertEquals("Devise non valide", ShadowToast.getTextOfLatestToast());
        assertEquals(5, BoxProvider.getProductBox().count());
    }

    @Test
    public void storeAddressAndDefaultCurrencyAreSavedLocallyAndOnTheServer() {
        SaleActivity sale = settings("manager", "gerant123");
        // The address dialog starts with the stored address, and the change must reach both the
        // server and the stored device.
        tap(sale, R.id.card_store_setting, R.id.store_address_setting);
        DialogFragment address = dialog(sale, "STORE_CRUD_ADDRESS");
        assertEquals("45 Delmas 33", text(in(address, R.id.input_store_data)));
        ((EditText) in(address, R.id.input_store_data)).setText("7 Rue Lamarre");
        in(address, R.id.btn_validate_crud).performClick();
        AppHarness.await(() -> AppHarness.server("stores/1").contains("\"address\":\"7 Rue Lamarre\""));
        AppHarness.await(() -> "Données mises à jour !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7 Rue Lamarre", App.getDevice().store.address);

        tap(sale, R.id.store_sale_device_setting);
        DialogFragment currency = dialog(sale, "STORE_CRUD_ADDRESS");
        // The currency list starts at the store's current rate; setText with false picks USD
        // without filtering the dropdown, and the store is saved with rate_id 2.
        assertEquals("HTG", text(in(currency, R.id.rate_list)));
        ((AutoCompleteTextView) in(currency, R.id.rate_list)).setText("USD", false);
        in(currency, R.id.btn_validate_crud).performClick();
        AppHarness.await(() -> AppHarness.server("stores/1").contains("\"rate_id\":2"));
        assertEquals(2, App.getDevice().store.rateId.intValue());
        // The same store record must still carry the tax and discount, so a currency change keeps
        // the store's other fields.
        assertTrue(AppHarness.server("stores/1").contains("\"taxe\":10,\"discount\":5"));
    }

    @Test
    public void salesRateEditIsSavedOnTheServerAndPricesRecomputed() {
        SaleActivity sale = settings("manager", "gerant123");
        // Two more rates, each with a store rate whose rateId equals its id, make the list taller
        // than one row.
        BoxProvider.getRateBox().put(rate(3, "EUR"), rate(4, "CAD"));
        BoxProvider.getStoreRateBox().put(storeRate(3, 145.0), storeRate(4, 98.0));
        tap(sale, R.id.card_store_setting, R.id.store_rate_setting);
        DialogFragment rates = dialog(sale, "STORE_CRUD_RATES");
        RecyclerView list = (RecyclerView) in(rates, R.id.recycler_store_rate);
        View usd = row(list, 0);
        assertEquals("1 USD =", text(usd.findViewById(R.id.tv_rate_abbrev)));
        ((EditText) usd.findViewById(R.id.input_rate_amount)).setText("140");
        // One row high and scrolled to the end, with no view cache: the USD row's view is bound to CAD.
        list.setItemViewCacheSize(0);
        // Shrinking the list to one row's height forces its views to be reused as it scrolls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(usd.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, usd.getHeight());
        list.scrollBy(0, usd.getHeight());
        list.scrollBy(0, usd.getHeight());
        assertEquals("1 CAD =", text(usd.findViewById(R.id.tv_rate_abbrev)));
        // Although the edited view now shows CAD, the 140 must be saved for USD's store rate 2.
        in(rates, R.id.btn_validate_crud).performClick();

        AppHarness.await(() -> AppHarness.server("stores/1/rates").contains("\"id\":2,\"store_id\":1,\"rate_id\":2,\"sales_rate\":140"));
        AppHarness.await(() -> BoxProvider.getStoreRateBox().get(2).salesRate == 140.0);
        // Prices are recomputed from the new rate: product 1's price of 50 becomes 50 / 140, about
        // 0.357, and its minimum of 45 becomes 45 / 140, about 0.321.
        Product water = AppHarness.await(() -> BoxProvider.getProductBox().get(1).convertedPrice == 50 / 140.0 ? BoxProvider.getProductBox().get(1) : null);
        assertEquals(45 / 140.0, water.convertedMinPrice, 1e-9);
    }

    static Rate rate(long id, String name) {
        Rate rate = new Rate();
        rate.id = id;
        rate.name = name;
        return rate;
    }

    /**
     * rateId repeats the store rate's own id, tying it to the Rate added with that id, in store 1.
     */
    static StoreRate storeRate(long id, double salesRate) {
        StoreRate storeRate = new StoreRate();
        storeRate.id = id;
        storeRate.storeId = 1;
        storeRate.rateId = (int) id;
        storeRate.salesRate = salesRate;
        return storeRate;
    }

    @Test
    public void subscriptionShowsRenewalDateAndFeeAndRenewalStaysUnpaid() {
        SaleActivity sale = settings("manager", "gerant123");
        Fragment subscription = tap(sale, R.id.layout_store_account);
        // Advances six seconds so that the subscription screen's pending work and answers are
        // handled before the fee and renewal are read.
        pass(6000);
        // Everything except digits and capital letters is dropped, so number grouping and spacing
        // do not affect the comparison.
        assertEquals("150000HTG", text(subscription.getView().findViewById(R.id.tv_store_fee)).replaceAll("[^0-9A-Z]", ""));
        assertTrue(text(subscription.getView().findViewById(R.id.tv_store_renewal)).endsWith("31 Jan 2024"));

        subscription.getView().findViewById(R.id.card_subscription_payment).performClick();
        // The payment is never confirmed, so no payment dialog stays open and the stored renewal
        // date is unchanged.
        AppHarness.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Paiement non reçu"));
        assertNull(sale.getSupportFragmentManager().findFragmentByTag("MONCASH_PAYMENT"));
        assertEquals("2024-01-31", App.getDevice().nextRenewalDate);
        // A refused request (HTTP 403) shows the message of the server's error body.
        ShadowBuild.setSerial("POS-INCONNU");
        subscription.getView().findViewById(R.id.card_subscription_payment).performClick();
        AppHarness.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Appareil non reconnu : le numéro de série « POS-INCONNU »"));
        // Restoring the serial lets the following requests be recognized again.
        ShadowBuild.setSerial(TestApp.SERIAL);
        sale.openSettings();
        pass(100);
        assertTrue(AppHarness.shown(sale) instanceof SubscriptionFragment);

        // Screens left at once, and before the payment's answer: their delayed work finds no activity.
        sale.openSettings();
        // Two departures follow: one right after the subscription screen opens, before its
        // six-second work, and one right after a payment click, before the answer; answersArrive
        // then lets the pending answers come in while both fragments are detached.
        sale.getSupportFragmentManager().executePendingTransactions();
        leave(sale, AppHarness.shown(sale));
        pass(6000);
        Fragment left = AppHarness.shown(sale);
        left.getView().findViewById(R.id.card_subscription_payment).performClick();
        leave(sale, left);
        AppHarness.answersArrive();
    }

    @Test
    public void settingsShowTheVersionAndManagerEntriesAndSyncNowFetchesTheCatalogue() {
        SaleActivity sale = settings("manager", "gerant123");
        View settings = AppHarness.shown(sale).getView();
        // Every manager entry must be visible for this user.
        assertEquals("V 0.6.0", text(settings.findViewById(R.id.tv_version_name)));
        for (int id : new int[]{R.id.card_store_management, R.id.card_store_setting, R.id.layout_store_account}) {
            assertEquals(View.VISIBLE, settings.findViewById(id).getVisibility());
        }
        // Removing category 3 locally makes the sync observable: the tap returns to the sale
        // screen and category 3 comes back from the server.
        BoxProvider.getCategoryBox().remove(3);
        tap(sale, R.id.card_sync);

        assertTrue(AppHarness.shown(sale) instanceof SaleFragment);
        assertEquals("Services", AppHarness.await(() -> BoxProvider.getCategoryBox().get(3)).name);
    }

    @Test
    public void logoutReturnsToLoginWithTheUserRemoved() {
        SaleActivity sale = settings("manager", "gerant123");
        tap(sale, R.id.tv_logout);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Two and a half seconds cover the delayed work between confirming and leaving the screen.
        pass(2500);

        // Logging out must remove the stored user, finish the activity and start the login screen;
        // the server's last categories record must then be an HTTP 401 answer.
        assertFalse(AppPreferences.getInstance().contains("SOLGC_USER"));
        assertTrue(sale.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(sale).getNextStartedActivity().getComponent().getClassName());
        assertEquals("HTTP 401", AppHarness.await(() -> AppHarness.server("categories").startsWith("HTTP") ? AppHarness.server("categories") : null));
    }

    @Test
    public void cashierIsNotShownManagerEntries() {
        // The settings fragment is found by its tag, so no tap is needed.
        View settings = settings("caissier", "caisse123").getSupportFragmentManager().findFragmentByTag("SETTING").getView();

        // A cashier sees none of the manager entries but still sees logout.
        for (int id : new int[]{R.id.card_store_management, R.id.card_store_setting, R.id.layout_store_account}) {
            assertEquals(View.GONE, settings.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void helpOpensTheChatWithTheBusinessUserAndDevice() {
        SaleActivity sale = settings("manager", "gerant123");
        Fragment help = tap(sale, R.id.card_help);
        pass(2000);

        WebView view = help.getView().findViewById(R.id.chat_web_view);
        String chat = shadowOf(view).getLastLoadedUrl();
        // The name parameter joins the user name and the device serial, and the contact address
        // follows it.
        assertTrue(chat.endsWith("&name=blk-manager-POS-TEST-0001&email=contact@lakay.example"));

        // The page fails to load and the help screen is left before the error is reported.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        // The dynamic proxy implements WebResourceRequest with every boolean method answering
        // false and every other method null, which is enough for onReceivedError.
        shadowOf(view).getWebViewClient().onReceivedError(view, request, new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        leave(sale, help);
        // Four seconds run the delayed work that follows the error while the help fragment is
        // detached.
        pass(4000);
    }

    @Test
    public void legalPagesComeFromTheServerWithTheContactAndFromTheStoreWhenOffline() {
        SaleActivity sale = settings("manager", "gerant123");
        Fragment legal = tap(sale, R.id.layout_legal);
        // Both legal pages must be listed from the server's answer, the first ending with the
        // contact's name and identifier, and both must be kept in the legal box.
        AppHarness.await(() -> ((RecyclerView) legal.getView().findViewById(R.id.recycler_legals)).getAdapter().getItemCount() == 2);
        assertTrue(text(row(legal.getView().findViewById(R.id.recycler_legals), 0).findViewById(R.id.tv_contents)).endsWith("contactez Marie Joseph (identifiant CT-0001)."));
        assertEquals(2, BoxProvider.getLegalBox().count());

        // Left before the server's answer arrives: the answer finds no activity.
        sale.openSettings();
        // The legal screen is opened and then left before the server answers; answersArrive
        // delivers that answer to the detached fragment.
        pass(100);
        AppHarness.shown(sale).getView().findViewById(R.id.layout_legal).performClick();
        sale.getSupportFragmentManager().executePendingTransactions();
        leave(sale, AppHarness.shown(sale));
        AppHarness.answersArrive();

        // With the server stopped, the legal screen still lists both pages, read from the box
        // filled by the first load.
        TestApp.server.stop();
        sale.openSettings();
        pass(100);
        Fragment offline = tap(sale, R.id.layout_legal);
        AppHarness.await(() -> ((RecyclerView) offline.getView().findViewById(R.id.recycler_legals)).getAdapter().getItemCount() == 2);
        assertEquals("Confidentialité", text(row(offline.getView().findViewById(R.id.recycler_legals), 1).findViewById(R.id.tv_title)));
    }
}
