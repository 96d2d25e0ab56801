/*
 * Robolectric tests that sign in through AppHarness, wait until the local boxes hold a complete
 * catalogue that stays put, and then drive SaleActivity's fragments and dialogs by clicks, typed
 * text and main-looper time. Results are read from the shared static SaleState, the BoxProvider
 * boxes, the server's copy of a sale, the latest toast and the lines in EscPosPrinter.PRINTED.
 * Setup signs in again before every test. Teardown clears the PrinterHelper instance that the
 * printing tests install. The private helpers at the end find views by id and dialogs by fragment
 * tag. After each action they idle the looper so that posted work has run before anything is
 * checked.
 */
package com.drarano.keslakay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.ItemAdapter;
import com.drarano.keslakay.UI.Fragments.Sale.CartFragment;
import com.drarano.keslakay.UI.Fragments.Sale.CheckoutFragment;
import com.drarano.keslakay.UI.Fragments.Sale.SaleFragment;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.device.BoxProvider;
import app.device.SaleState;
import escpos.EscPosPrinter;
import hardware.PrinterHelper;
import io.ghyeok.stickyswitch.widget.StickySwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Selling from SaleActivity on the running program: the manager signs in against the replacement
 * server (store HTG, 5 % store discount, 10 % tax, minimum prices on; USD at 132.5), the catalogue
 * comes down, and each test drives the sale screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SellingTest {
    /**
     * Activity returned by the sign-in; the helpers use it to reach views, fragments, dialogs and
     * strings, and it is replaced before every test.
     */
    private SaleActivity sale;

    @Before
    public void signInAndDownload() throws InterruptedException {
        sale = AppHarness.signIn("manager", "gerant123", "2099-12-31");
        // The sync screen closes after 4 s (a sync may start again then) and the product list reloads 5 s later.
        for (int half = 0; half < 2; half++) {
            // The catalogue check must pass three times in a row, 300 ms apart, and any failure
            // resets the count. One passing moment while the boxes are still being filled is not
            // enough.
            for (int steady = 0; steady < 3; ) {
                // Blocks until the check passes once, so the 300 ms polling below starts from a
                // filled catalogue.
                AppHarness.await(SellingTest::catalogue);
                Thread.sleep(300);
                steady = catalogue() ? steady + 1 : 0;
            }
            // Advances the paused main looper by 5 s so that the delayed close and the reload fall
            // due; the whole wait runs twice.
            idle(5_000);
        }
        // Drops lines printed during sign-in, so a test's print checks only see its own sale.
        EscPosPrinter.PRINTED.clear();
    }

    @After
    public void forgetPrinter() {
        // Runs after every test, so a printer installed by one test does not carry into the next.
        PrinterHelper.setInstance(null);
    }

    /** Every list is stored and each store product carries its store and converted prices. */
    private static boolean catalogue() {
        // Needs exactly two store rates and every other list non-empty; each product must be
        // active with a positive converted price. The count check matters because allMatch is true
        // on an empty box.
        return BoxProvider.getStockBox().count() > 0 && BoxProvider.getCustomerBox().count() > 0 && BoxProvider.getUserBox().count() > 0
                && BoxProvider.getStoreRateBox().count() == 2 && BoxProvider.getProductBox().count() > 0
                && BoxProvider.getProductBox().getAll().stream().allMatch(p -> p.status && p.convertedPrice > 0);
    }

    // ---- jobs

    @Test
    public void signingInDownloadsTheCatalogueWithTheStorePrices() {
        // Expected counts pair by position with the boxes in the second list: groups 2, roles 3,
        // methods 4, customers 2, categories 3, users 2, products 5, rates 2, store rates 2, stock
        // 4.
        assertEquals(List.of(2L, 3L, 4L, 2L, 3L, 2L, 5L, 2L, 2L, 4L), List.of(BoxProvider.getGroupBox().count(), BoxProvider.getRoleBox().count(),
                BoxProvider.getMethodBox().count(), BoxProvider.getCustomerBox().count(), BoxProvider.getCategoryBox().count(),
                BoxProvider.getUserBox().count(), BoxProvider.getProductBox().count(), BoxProvider.getRateBox().count(),
                BoxProvider.getStoreRateBox().count(), BoxProvider.getStockBox().count()));
        // Product with id 1, read straight from the box.
        Product water = BoxProvider.getProductBox().get(1);
        assertEquals(List.of(55.0, 45.0, 25.0), List.of(water.storePrice, water.minPrice, water.cost));
        // The converted price is 50 / 132.5, about 0.3774, so it comes from a base of 50 and not
        // from the store price of 55.
        assertEquals(50 / 132.5, water.convertedPrice, 1e-9);
    }

    @Test
    public void productsAreBrowsedByCategoryPagedAndSearchedByNameOrBarcode() {
        SaleFragment catalogue = (SaleFragment) AppHarness.shown(sale);
        RecyclerView products = view(catalogue, R.id.product_recycler);
        // Unfiltered first page: all five catalogue products, by name.
        assertEquals(List.of("Eau 500 ml", "Huile 1 L", "Jus de mangue", "Livraison", "Riz 5 lb"), names(products));

        RecyclerView categories = view(catalogue, R.id.category_recycler);
        // The category row must be on screen, since rowNamed only searches attached rows.
        rowNamed(categories, R.id.category_name, "Épicerie").performClick();
        idle(100);
        assertEquals(List.of("Huile 1 L", "Riz 5 lb"), names(products));

        // Upper-case "RIZ" still finds "Riz 5 lb", so name search ignores case.
        sale.mainSearch.setText("RIZ");
        idle(100);
        assertEquals(List.of("Riz 5 lb"), names(products));
        // A full barcode is matched too; this one belongs to the oil.
        sale.mainSearch.setText("7460000000042");
        idle(100);
        assertEquals(List.of("Huile 1 L"), names(products));

        // Pages of 10: the next page comes when the list is scrolled to its end.
        sale.mainSearch.setText("");
        // Twelve more active products in category 1 at price 10 bring the box to 17, more than one
        // page of 10.
        for (int i = 1; i <= 12; i++) {
            Product more = new Product();
            more.id = 100L + i;
            more.name = String.format("Article %02d", i);
            more.categoryId = 1;
            more.price = more.storePrice = 10.0;
            more.status = true;
            BoxProvider.getProductBox().put(more);
        }
        // A refresh drops the category chosen before it: the next page is the unfiltered one.
        rowNamed(categories, R.id.category_name, "Boissons").performClick();
        // Forces a reload at once; the category tapped just before is dropped, so the first page
        // is 10 of all 17.
        catalogue.scheduleRefresh(0);
        idle(100);
        assertEquals(10, products.getAdapter().getItemCount());
        // Reaching row 9, the last of the page, loads the remaining 7: 10 + 7 = 17.
        products.scrollToPosition(9);
        idle(100);
        assertEquals(17, products.getAdapter().getItemCount());
        // While searching, the next page holds only what matches.
        sale.mainSearch.setText("article");
        idle(100);
        // Scrolls back to the top first, so that the move to row 9 reaches the end of the list
        // again and loads the next page.
        products.scrollToPosition(0);
        idle(100);
        products.scrollToPosition(9);
        idle(100);
        // Twelve articles match "article": 10 on the first page plus 2 on the next.
        assertEquals(12, products.getAdapter().getItemCount());
        assertTrue(names(products).stream().allMatch(name -> name.startsWith("Article")));
    }

    @Test
    public void aProductIsAddedAtItsStorePriceAndAddedAgainToItsLine() {
        // Both adds tap the same product and keep its offered price of 55.
        add("Eau 500 ml", null);
        add("Eau 500 ml", null);
        // The second add raises the quantity of the existing line instead of adding a line.
        assertEquals(1, SaleState.saleProducts.size());
        SaleProduct water = SaleState.saleProducts.get(0);
        // 55 × 2 = 110.
        assertEquals(List.of(55.0, 2.0, 110.0), List.of(water.price, water.quantity, water.total));
        // 110 less the store's 5 %, plus 10 % tax
        assertEquals(114.95, SaleState.grandTotal, 1e-9);
    }

    @Test
    public void theCartIsEditedByRowButtonsOptionsPadSwipeAndClear() {
        add("Eau 500 ml", null);
        add("Jus de mangue", null);
        // The floating cart button swaps the shown fragment to the cart; 500 ms lets the
        // transaction finish.
        sale.findViewById(R.id.fab_cart).performClick();
        idle(500);
        CartFragment cart = (CartFragment) AppHarness.shown(sale);
        RecyclerView rows = view(cart, R.id.recycler_cart_items);

        // Water goes 1 → 2 → 3 → 2 through plus, plus and minus.
        row(rows, 0).findViewById(R.id.item_btn_plus).performClick();
        row(rows, 0).findViewById(R.id.item_btn_plus).performClick();
        row(rows, 0).findViewById(R.id.item_btn_minus).performClick();
        assertEquals(2.0, SaleState.saleProducts.get(0).quantity, 0);

        // Tapping a row's name opens the options dialog for that line.
        row(rows, 0).findViewById(R.id.item_name).performClick();
        idle(100);
        DialogFragment options = dialog("CART_OPTIONS");
        ((EditText) view(options, R.id.input_product_price)).setText("60");
        ((EditText) view(options, R.id.edt_quantity)).setText("3");
        view(options, R.id.btn_validate).performClick();
        idle(100);
        // 60 × 3 = 180.
        assertEquals(List.of(60.0, 3.0, 180.0), List.of(SaleState.saleProducts.get(0).price, SaleState.saleProducts.get(0).quantity, SaleState.saleProducts.get(0).total));

        // A long press on the name opens the numeric pad for the second line's quantity.
        row(rows, 1).findViewById(R.id.item_name).performLongClick();
        idle(100);
        DialogFragment pad = dialog("NUMERIC_PAD");
        // Keys 4, point, 5 enter 4.5.
        view(pad, R.id.four).performClick();
        view(pad, R.id.point).performClick();
        view(pad, R.id.five).performClick();
        view(pad, R.id.btn_validate_number).performClick();
        idle(100);
        // 4.5 × 125 = 562.5, so the juice line is priced at 125.
        assertEquals(List.of(4.5, 562.5), List.of(SaleState.saleProducts.get(1).quantity, SaleState.saleProducts.get(1).total));
        // A whole quantity shows whole, after a row with a fraction was shown.
        row(rows, 0).findViewById(R.id.item_btn_plus).performClick();
        assertEquals("4", ((TextView) row(rows, 0).findViewById(R.id.item_quantity)).getText().toString());

        // Holds the water row's holder before the swipe, so it can be checked once it is no longer
        // bound.
        ItemAdapter.ItemViewHolder swiped = (ItemAdapter.ItemViewHolder) rows.findViewHolderForAdapterPosition(0);
        // A left swipe on row 0 removes the water line.
        swipeLeft(rows, 0);
        assertEquals(List.of("Jus de mangue"), lineNames());
        // The swiped row, kept for reuse, has its foreground back in place.
        assertEquals(0f, swiped.viewForeground.getTranslationX(), 0);
        // The row that moved up edits its own line.
        row(rows, 0).findViewById(R.id.item_name).performClick();
        idle(100);
        options = dialog("CART_OPTIONS");
        ((EditText) view(options, R.id.edt_quantity)).setText("2");
        view(options, R.id.btn_validate).performClick();
        idle(100);
        // 2 × 125 = 250, so the dialog changed the juice line and not the removed one.
        assertEquals(List.of(2.0, 250.0), List.of(SaleState.saleProducts.get(0).quantity, SaleState.saleProducts.get(0).total));

        // Clearing empties the cart and returns to the product screen; 500 ms lets the fragment
        // swap run.
        view(cart, R.id.tv_clear_cart).performClick();
        idle(500);
        assertTrue(SaleState.saleProducts.isEmpty());
        assertTrue(AppHarness.shown(sale) instanceof SaleFragment);
    }

    @Test
    public void aCustomerIsFoundByPhoneAndBringsTheirDiscount() {
        CheckoutFragment checkout = checkout("Eau 500 ml");
        // No customer chosen yet, so the default walk-in name shows.
        assertEquals("Client comptant", text(checkout, R.id.tv_customer_name));

        view(checkout, R.id.linear_customer).performClick();
        idle(100);
        DialogFragment customers = dialog("CUSTOMER_LIST");
        RecyclerView list = view(customers, R.id.recycler_customer);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) view(customers, R.id.customer_search)).setText("3400");
        idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // The long idle gives the chosen customer time to reach SaleState and the checkout labels.
        idle(1000);
        assertEquals("Paul Dorval", SaleState.customer.fullName);
        assertEquals("Paul Dorval", text(checkout, R.id.tv_customer_name));
        assertEquals(5.0, SaleState.discountRate, 0);
    }

    @Test
    @Config(qualifiers = "fr")
    public void aDiscountWithinTheUsersLimitIsApplied() {
        // Same flow as the others, with the device locale in French.
        CheckoutFragment checkout = checkout("Eau 500 ml");
        // On a device in French (decimal comma), the store's 5 % the dialog offers is kept as it is.
        DialogFragment discount = openDiscount(checkout);
        // Validates without touching the field, so the 5 % the dialog was opened with is applied
        // unchanged.
        view(discount, R.id.btn_add_discount).performClick();
        idle(1000);
        // The dialog is found no more once validated.
        assertEquals(null, dialog("DISCOUNT"));
        assertEquals(5.0, SaleState.discountRate, 0);

        discount = openDiscount(checkout);
        // A preset button puts 15 in the field before validation.
        view(discount, R.id.discount_15).performClick();
        view(discount, R.id.btn_add_discount).performClick();
        idle(1000);
        assertEquals(15.0, SaleState.discountRate, 0);
        // 55 less 15 %, plus 10 % tax
        assertEquals("51,42 HTG", text(checkout, R.id.tv_net_total));
        assertEquals("Discount: 15,00%", text(checkout, R.id.tv_discount));
    }

    @Test
    public void theSaleCurrencyIsChosenInTheDrawerAndItsPricesAreTheConvertedOnes() {
        StickySwitch currency = sale.findViewById(R.id.sticky_switch);
        // One tap on the drawer's switch selects the dollar rate, id 2; the 2 s idle lets the
        // change settle.
        currency.performClick();
        idle(2000);
        assertEquals(2, SaleState.rateId);
        add("Eau 500 ml", null);
        // Added in dollars, the water costs its converted price 0.3774 rounded to 0.38.
        assertEquals(0.38, SaleState.saleProducts.get(0).price, 0);

        // Not while a sale is under way.
        currency.performClick();
        idle(100);
        // The switch is refused while the cart holds a line, so the rate stays 2 and a toast
        // explains why.
        assertEquals(2, SaleState.rateId);
        assertEquals("Veuillez terminer ou annuler la vente en cours avant de changer la devise", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaymentInDollarsCountsAtTheDailyRateAndTheChangeIsGivenInTheChosenCurrency() {
        // Total to pay: 55 × 0.95 × 1.1 = 57.475 HTG.
        CheckoutFragment checkout = checkout("Eau 500 ml");
        DialogFragment payment = openPayment(checkout);
        // The second currency is the dollar.
        pick(view(payment, R.id.currency_list), 1);
        ((EditText) view(payment, R.id.input_payment_amount)).setText("1");
        view(payment, R.id.btn_validate_payment).performClick();
        idle(1000);
        // One dollar counts as 132.5 HTG.
        assertEquals(132.5, SaleState.paidTotal, 0);
        // Change: 132.5 − 57.475 = 75.025, shown as 75,03 HTG.
        assertEquals("75,03 HTG", text(checkout, R.id.tv_total_to_give));

        // Choosing dollars for the change: 75.025 / 132.5 ≈ 0.566, shown as 0,57 $US.
        pick(view(checkout, R.id.rate_list), 1);
        idle(1000);
        assertEquals("0,57 $US", text(checkout, R.id.tv_total_to_give));
    }

    @Test
    public void aPaidSaleIsSavedUploadedPrintedAndTheCartStartsAgain() {
        // Installs a printer, so the saved sale is printed into EscPosPrinter.PRINTED.
        PrinterHelper.setInstance(new PrinterHelper());
        CheckoutFragment checkout = checkout("Eau 500 ml");
        // Method 1 is the card, which needs a reference.
        pay(checkout, 1, "100", "VISA-4242");
        // Once 100 covers the total, the payment button changes to the validate label, and the
        // next tap saves the sale.
        assertEquals(getString(R.string.validate), text(checkout, R.id.btn_add_payment));
        view(checkout, R.id.btn_add_payment).performClick();
        idle(1000);

        Sale saved = BoxProvider.getSaleBox().getAll().get(0);
        // Total 57.475; change 100 − 57.475 = 42.525.
        assertEquals(List.of(57.475, 42.525), List.of(saved.total, saved.change));
        assertEquals("VISA-4242", BoxProvider.getPaymentBox().getAll().get(0).memo);
        // The sale's lines are stored with the saved sale's id.
        assertEquals(saved.id, BoxProvider.getSaleProductBox().getAll().get(0).saleId);
        // Waits until the server holds a sale under the same number.
        JsonObject uploaded = AppHarness.await(() -> AppHarness.serverSale(saved.saleNumber));
        assertEquals(57.475, uploaded.get("total").getAsDouble(), 0);
        assertTrue(EscPosPrinter.PRINTED.containsAll(List.of(saved.saleNumber, "> Eau 500 ml")));
        // After saving, SaleState's lines and payments are empty and the product screen is back.
        assertTrue(SaleState.saleProducts.isEmpty() && SaleState.payments.isEmpty());
        assertTrue(AppHarness.shown(sale) instanceof SaleFragment);
    }

    @Test
    public void aNegativeQuantityMakesAReturnPaidBackAtOnce() {
        PrinterHelper.setInstance(new PrinterHelper());
        openOptions("Eau 500 ml");
        DialogFragment options = dialog("CART_OPTIONS");
        // Two minus taps take the quantity to −1, which the saved total of −57.475 matches.
        view(options, R.id.btn_minus).performClick();
        view(options, R.id.btn_minus).performClick();
        view(options, R.id.btn_validate).performClick();
        // Waits for the return line to reach the cart before going to checkout.
        AppHarness.await(() -> SaleState.saleProducts.size() == 1);
        CheckoutFragment checkout = toCheckout();
        // A negative total already carries one payment, so the button saves the sale without a
        // payment dialog.
        assertEquals(1, SaleState.payments.size());
        assertEquals("À rendre", text(checkout, R.id.tv_info_total_to_pay));
        view(checkout, R.id.btn_add_payment).performClick();
        idle(1000);

        Sale saved = BoxProvider.getSaleBox().getAll().get(0);
        assertEquals(-57.475, saved.total, 1e-9);
        assertTrue(EscPosPrinter.PRINTED.contains("(Retour)"));
    }

    // ---- rules

    @Test
    public void aPriceBelowTheMinimumIsRefused() {
        openOptions("Jus de mangue");
        DialogFragment options = dialog("CART_OPTIONS");
        ((EditText) view(options, R.id.input_product_price)).setText("99.99");
        view(options, R.id.btn_validate).performClick();
        idle(300);
        assertEquals("Vous ne pouvez vendre a ce prix !", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the cart empty and keeps the dialog open for another price.
        assertTrue(SaleState.saleProducts.isEmpty());
        assertTrue(options.getDialog().isShowing());
    }

    @Test
    public void aDiscountAboveTheUsersLimitIsRefused() {
        CheckoutFragment checkout = checkout("Eau 500 ml");
        DialogFragment discount = openDiscount(checkout);
        ((EditText) view(discount, R.id.input_discount)).setText("20.5");
        view(discount, R.id.btn_add_discount).performClick();
        idle(300);
        assertEquals("Vous n'avez pas la permission de donner plus de 20.0%", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the store's 5 % and leaves the dialog open.
        assertEquals(5.0, SaleState.discountRate, 0);
        assertTrue(discount.getDialog().isShowing());
    }

    @Test
    public void aCardPaymentNeedsAReferenceAndTooMuchChangeIsRefused() {
        CheckoutFragment checkout = checkout("Eau 500 ml");
        DialogFragment payment = openPayment(checkout);
        // Choosing the card reveals the reference field.
        pick(view(payment, R.id.method_list), 1);
        assertEquals(View.VISIBLE, view(payment, R.id.input_payment_reference).getVisibility());
        ((EditText) view(payment, R.id.input_payment_amount)).setText("100");
        // Validating the card payment with no reference is refused and records no payment.
        view(payment, R.id.btn_validate_payment).performClick();
        idle(300);
        assertEquals("Veuillez indiquez les references du paiement", ShadowToast.getTextOfLatestToast());
        assertTrue(SaleState.payments.isEmpty());

        // Closes the refused dialog so that pay can open a fresh one.
        payment.getDialog().dismiss();
        // Cash 1100 against 57.475 would leave 1042.525 in change, which is refused when the sale
        // is validated, so nothing is saved.
        pay(checkout, 0, "1100", null);
        view(checkout, R.id.btn_add_payment).performClick();
        idle(300);
        assertEquals("Veuillez verifier les details du paiement !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BoxProvider.getSaleBox().count());
    }

    // ---- steps

    private static void idle(long millis) {
        // Robolectric's paused main looper only runs posted and delayed work when its clock is
        // advanced; this moves the clock on by millis and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Fragment fragment, int id) {
        // The cast is unchecked, so a wrong view type fails at the caller's assignment, not here.
        return (T) fragment.requireView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        // Non-breaking and narrow no-break spaces, which number and currency formatting can
        // insert, become plain spaces so the expected strings can use ordinary ones.
        return ((TextView) view(fragment, id)).getText().toString().replace('\u00a0', ' ').replace('\u202f', ' ');
    }

    private String getString(int id) {
        return sale.getString(id);
    }

    private DialogFragment dialog(String tag) {
        // Null when no fragment holds the tag, for example once a dialog has been dismissed.
        return (DialogFragment) sale.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(RecyclerView list, int position) {
        // Only positions that are laid out have a holder; any other position gives null and the
        // call throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowNamed(RecyclerView list, int nameId, String name) {
        // Only attached children are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** The names of all the rows the product list holds, shown or not. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        // Creates and binds a fresh holder for every position instead of reading the laid-out
        // children, so rows scrolled out of view are named too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.product_name)).getText().toString());
        }
        return names;
    }

    /** Drags a row to the left across the list with one finger, as ItemTouchHelper reads a swipe; each step draws a frame. */
    private static void swipeLeft(RecyclerView list, int position) {
        View row = row(list, position);
        // Off-screen bitmap to draw into, so ItemTouchHelper's drawing pass runs and moves the
        // row.
        Canvas frame = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // The drag starts 10 px from the right edge, halfway down the row.
        float y = row.getY() + row.getHeight() / 2f, x = list.getWidth() - 10f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 20 ms apart, slide the finger to x = 10.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, x - step * (x - 10f) / 10, y, 0));
            idle(20);
            list.draw(frame);
        }
        // Lifting at 220 ms ends the swipe at the left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, 10f, y, 0));
        // Fifty more 20 ms frames, 1 s in all, let the swipe-out animation finish and the row be
        // removed.
        for (int step = 0; step < 50; step++) {
            idle(20);
            list.draw(frame);
        }
    }

    private static List<String> lineNames() {
        List<String> names = new ArrayList<>();
        for (SaleProduct line : SaleState.saleProducts) names.add(line.productName);
        return names;
    }

    /** Chooses an entry of a drop-down list as a tap on it does. */
    private static void pick(AutoCompleteTextView list, int position) {
        // The false argument sets the text without filtering the list.
        list.setText(list.getAdapter().getItem(position).toString(), false);
        // The listener is called directly, with no parent view, and the position stands in for the
        // row id.
        list.getOnItemClickListener().onItemClick(null, list, position, position);
    }

    private void openOptions(String product) {
        rowNamed(view(sale.getSaleFragment(), R.id.product_recycler), R.id.product_name, product).performClick();
        idle(100);
    }

    /** Taps the product, keeps the price offered (or types another) and validates one. */
    private void add(String product, String price) {
        // Both the line count and the total quantity are recorded, because adding a product
        // already in the cart raises a quantity rather than the number of lines.
        int lines = SaleState.saleProducts.size();
        double quantity = SaleState.saleProducts.stream().mapToDouble(line -> line.quantity).sum();
        openOptions(product);
        DialogFragment options = dialog("CART_OPTIONS");
        if (price != null) ((EditText) view(options, R.id.input_product_price)).setText(price);
        view(options, R.id.btn_validate).performClick();
        // Waits until either grows, then idles so the views catch up.
        AppHarness.await(() -> SaleState.saleProducts.size() > lines || SaleState.saleProducts.stream().mapToDouble(line -> line.quantity).sum() > quantity);
        idle(300);
    }

    private CheckoutFragment toCheckout() {
        sale.findViewById(R.id.fab_cart).performClick();
        idle(500);
        // The cart fragment's button leads to checkout; 1 s lets that screen set up.
        view(AppHarness.shown(sale), R.id.btn_go_to_checkout).performClick();
        idle(1000);
        return (CheckoutFragment) AppHarness.shown(sale);
    }

    private CheckoutFragment checkout(String product) {
        add(product, null);
        return toCheckout();
    }

    private DialogFragment openDiscount(CheckoutFragment checkout) {
        view(checkout, R.id.ib_add_discount).performClick();
        idle(100);
        return dialog("DISCOUNT");
    }

    private DialogFragment openPayment(CheckoutFragment checkout) {
        view(checkout, R.id.btn_add_payment).performClick();
        idle(100);
        return dialog("PAYMENT");
    }

    /** One payment in HTG by the method at that place in the list (Cash, Carte, Cheque, Points). */
    private void pay(CheckoutFragment checkout, int method, String amount, String reference) {
        // Idles after validation so the payment's posted work has run before the caller reads the
        // screen.
        DialogFragment payment = openPayment(checkout);
        pick(view(payment, R.id.method_list), method);
        ((EditText) view(payment, R.id.input_payment_amount)).setText(amount);
        if (reference != null) ((EditText) view(payment, R.id.input_payment_reference)).setText(reference);
        view(payment, R.id.btn_validate_payment).performClick();
        idle(1000);
    }
}
