/*
 * Robolectric tests for the report screens reached from the drawer: cash by method and currency,
 * products, stock and sale history, plus the drawer header's turnover. Each test signs in through
 * AppHarness and waits until the sync has filled the boxes it reads. It then stores sales through
 * sell(), which builds lines, payments, daily rates and change the way the checkout does. It opens
 * a report with open(), and reads the screen back as strings through rows() and text(). Amounts
 * are compared through money(), which formats in the French locale as the screens do. Dates come
 * from at(), relative to today, so the tests hold on any run date.
 */
package com.drarano.keslakay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Reports.CashReportFragment;
import com.drarano.keslakay.UI.Fragments.Reports.ProductReportFragment;
import com.drarano.keslakay.UI.Fragments.Reports.ReportsFragment;
import com.drarano.keslakay.UI.Fragments.Reports.SaleHistoryFragment;
import com.drarano.keslakay.UI.Fragments.Reports.StockReportFragment;
import com.google.android.material.navigation.NavigationView;

import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.device.BoxProvider;
import app.device.DeviceUtils;
import escpos.EscPosPrinter;
import hardware.PrinterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The report jobs from the drawer, over sales saved as the checkout saves them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReportsTest {
    /**
     * The signed-in activity: signIn sets it, and every helper that finds a view, opens a menu or
     * types a search goes through it.
     */
    private SaleActivity sale;

    @Test
    public void reportsMenuOpensEachReportForAManager() {
        signIn("manager", "gerant123");
        assertTrue(open(R.id.layout_cash_report) instanceof CashReportFragment);
        assertTrue(open(R.id.layout_product_report) instanceof ProductReportFragment);
        assertTrue(open(R.id.layout_stock_report) instanceof StockReportFragment);
        assertTrue(open(R.id.layout_sale_history) instanceof SaleHistoryFragment);
    }

    @Test
    public void reportsMenuHidesTheProductReportFromACashier() {
        signIn("caissier", "caisse123");
        // Row 0 keeps the menu itself, so the product report's row can be checked as hidden before
        // the cash report is opened.
        assertEquals(View.GONE, open(0).requireView().findViewById(R.id.layout_product_report).getVisibility());
        assertTrue(open(R.id.layout_cash_report) instanceof CashReportFragment);
    }

    @Test
    public void reportsMenuRefusesAReportFourDaysAfterTheRenewalDate() {
        signIn("manager", "gerant123");
        Fragment reports = open(0);
        // A renewal date four days back makes report rows refuse to open; the toast is awaited and
        // the menu stays shown.
        AppHarness.setRenewalDate(new SimpleDateFormat("yyyy-MM-dd").format(at(4, 12, 0, 0)));
        reports.requireView().findViewById(R.id.layout_cash_report).performClick();
        AppHarness.await(() -> "Votre abonnement est arrivé à expiration !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppHarness.shown(sale) instanceof ReportsFragment);
    }

    @Test
    public void cashReportCountsTodaysSalesAndSumsEachMethodAndCurrencyLessTheChange() {
        signIn("manager", "gerant123");
        sellTheDay();
        Fragment cash = open(R.id.layout_cash_report);
        List<String> rows = awaitRows(cash, R.id.recyler_cash_report, R.id.item_report_detail, R.id.item_report_amount);
        // Four sales today, one of them cancelled: three succeed, one fails, and yesterday's sale
        // is not counted.
        assertEquals(Arrays.asList("3", "1", "4"), Arrays.asList(text(cash, R.id.tv_successfull_sales),
                text(cash, R.id.tv_failed_sales), text(cash, R.id.tv_total_sales)));
        // Rows go by method, then by rate. Cash in HTG is 1000 paid less 215 change, which is 785.
        // Cash in USD is 10 less 0.50, which is 9.5. The card sale is 250. The cancelled 275 adds
        // nothing, and a method or currency with no payment still shows a zero row.
        assertEquals(Arrays.asList("Cash " + money(785, "HTG"), "Cash " + money(9.5, "USD"), "Carte " + money(250, "HTG"),
                "Carte " + money(0, "USD"), "Cheque " + money(0, "HTG"), "Cheque " + money(0, "USD")), rows);
    }

    @Test
    public void cashReportForAPickedRangeTakesItsFirstAndLastDaysWhole() {
        signIn("manager", "gerant123");
        // at() counts days back from today, so day of month minus 10 days back is always the 10th
        // of this month; tenth - 2 is the 12th, tenth + 1 the 9th, and tenth - 3 the 13th.
        int tenth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 10;
        // at(..., 23, 59, 59999) lets the lenient Calendar turn 59999 ms into 59.999 s, giving
        // 23:59:59.999. The sales fall at the start of the 10th and the end of the 12th (inside
        // the range), and at the end of the 9th and the start of the 13th (outside it).
        for (Date day : new Date[]{at(tenth, 0, 0, 0), at(tenth - 2, 23, 59, 59999), at(tenth + 1, 23, 59, 59999), at(tenth - 3, 0, 0, 0)}) {
            // Each sale is one product-1 line at 55, paid 55 in cash in rate 1 with no change, and
            // changeRateId 0 makes the change rate the sale's own.
            sell(day, 1, new double[][]{{1, 1, 55}}, new double[][]{{1, 1, 55}}, 0, 1);
        }
        // A third rate now gives each method three rows, so the list holds nine rows.
        Rate gourde = new Rate();
        gourde.name = "Gourde";
        BoxProvider.getRateBox().put(gourde);
        Fragment cash = open(R.id.layout_cash_report);
        awaitRows(cash, R.id.recyler_cash_report, R.id.item_report_detail);
        // Any hour of the chosen days works, since pick() reduces each date to its calendar day.
        pick(cash, at(tenth, 12, 0, 0), at(tenth - 2, 12, 0, 0));
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.FRANCE);
        String title = day.format(at(tenth, 0, 0, 0)) + " au " + day.format(at(tenth - 2, 0, 0, 0));
        // Two 55 sales fall inside the range, so cash in HTG reads 110.
        AppHarness.await(() -> rows(cash, R.id.recyler_cash_report, R.id.item_report_detail, R.id.item_report_amount).get(0).equals("Cash " + money(110, "HTG")));
        assertEquals(Arrays.asList(title, "2", "2"), Arrays.asList(text(cash, R.id.tv_report_date), text(cash, R.id.tv_successfull_sales), text(cash, R.id.tv_total_sales)));
        // A rate whose name is no currency code shows its rows empty, not another row's method and
        // amount.
        List<String> rows = rows(cash, R.id.recyler_cash_report, R.id.item_report_detail, R.id.item_report_amount);
        // Indices 2, 5 and 8 are the third rate's row under each of the three methods. Their two
        // empty texts, joined by rows(), give a single space.
        assertEquals(Arrays.asList(" ", " ", " "), Arrays.asList(rows.get(2), rows.get(5), rows.get(8)));
    }

    @Test
    public void productReportShowsQuantityAndTotalPerProductInTheStoreCurrencyAndSearches() {
        signIn("manager", "gerant123");
        sellTheDay();
        Fragment report = open(R.id.layout_product_report);
        List<String> rows = awaitRows(report, R.id.recycler_product_report, R.id.product_name, R.id.product_quantity, R.id.product_total);
        // Rows run from the highest total down. The 2 × 4.75 USD of Huile is shown at the daily
        // rate of 132.5: 9.5 × 132.5 = 1258.75 HTG. The cancelled sale and yesterday's sale are
        // left out.
        assertEquals(Arrays.asList("Huile 1 L 2 " + money(1258.75, "HTG"), "Riz 5 lb 1 " + money(675, "HTG"),
                "Jus de mangue 2 " + money(250, "HTG"), "Eau 500 ml 2 " + money(110, "HTG")), rows);
        // The quantities 2 + 1 + 2 + 2 give 7, and the totals 1258.75 + 675 + 250 + 110 give
        // 2293.75.
        assertEquals("7 " + money(2293.75, "HTG"), text(report, R.id.tv_total_qty) + " " + text(report, R.id.tv_total_amount));
        // The filter matches the upper-case word against "Riz", so the search ignores case.
        search("RIZ");
        AppHarness.await(() -> rows(report, R.id.recycler_product_report, R.id.product_name).size() == 1);
        assertEquals(Arrays.asList("Riz 5 lb 1 " + money(675, "HTG")),
                rows(report, R.id.recycler_product_report, R.id.product_name, R.id.product_quantity, R.id.product_total));
        // Typing and erasing a word rebuilds the report at each letter, one run after another: no
        // sale is added twice.
        for (String text : new String[]{"R", "Ri", "Riz", "Ri", "R", ""}) search(text);
        String totals = "7 " + money(2293.75, "HTG");
        AppHarness.await(() -> totals.equals(text(report, R.id.tv_total_qty) + " " + text(report, R.id.tv_total_amount)));
        AppHarness.answersArrive();
        // After the runs settle, the totals are still those of the first build and the list holds
        // the four products again.
        assertEquals(totals + " 4", text(report, R.id.tv_total_qty) + " " + text(report, R.id.tv_total_amount) + " "
                + rows(report, R.id.recycler_product_report, R.id.product_name).size());
    }

    @Test
    public void stockReportStartsFromTheDownloadedStockLessTheQuantitySoldToday() {
        signIn("manager", "gerant123");
        // The synced stock has four entries. The fifth product has none, so its row starts from
        // zero.
        AppHarness.await(() -> BoxProvider.getStockBox().count() == 4);
        sell(at(0, 9, 0, 0), 1, new double[][]{{1, 2, 55}, {3, 1, 675}}, new double[][]{{1, 1, 1000}}, 1, 1);
        sell(at(0, 10, 0, 0), 1, new double[][]{{2, 2, 125}}, new double[][]{{2, 1, 250}}, 1, 1);
        Fragment stock = open(R.id.layout_stock_report);
        List<String> rows = awaitRows(stock, R.id.recycler_stock_report, R.id.tv_product_name, R.id.tv_stock_initial, R.id.tv_stock_sold, R.id.tv_stock_final);
        // Final stock is initial less today's quantity: 200 - 2 = 198 for Eau, 80 - 2 = 78 for the
        // juice, and 40 - 1 = 39 for Riz.
        assertEquals(Arrays.asList("Eau 500 ml 200 2 198", "Jus de mangue 80 2 78", "Huile 1 L 60 0 60", "Riz 5 lb 40 1 39", "Livraison 0 0 0"), rows);
    }

    @Test
    public void saleHistoryPagesSearchesBySaleNumberReprintsAndCancels() {
        signIn("manager", "gerant123");
        List<Sale> sold = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // The sales are stored a minute apart from 8:00, so their order by creation time is
            // the order of the list.
            sold.add(sell(at(0, 8, i, 0), 1, new double[][]{{2, 1, 125}}, new double[][]{{2, 1, 125}}, 0, 1));
        }
        // The last sale points to a customer id that no stored customer has.
        sold.get(24).customerId = 9999L;
        BoxProvider.getSaleBox().put(sold.get(24));
        Fragment history = open(R.id.layout_sale_history);
        // All 25 sales are shown as rows once the list is laid out.
        assertEquals(25, awaitRows(history, R.id.recycler_tickets, R.id.tv_ticket_number).size());
        String number = sold.get(3).saleNumber;
        search(number);
        AppHarness.await(() -> rows(history, R.id.recycler_tickets, R.id.tv_ticket_number).equals(Arrays.asList(number)));
        assertEquals(Arrays.asList(number), rows(history, R.id.recycler_tickets, R.id.tv_ticket_number));

        // With a PrinterHelper installed, the reprint goes to EscPosPrinter and is marked as a
        // duplicate.
        PrinterHelper.setInstance(new PrinterHelper());
        option(history).requireView().findViewById(R.id.btn_print_sale).performClick();
        assertTrue(EscPosPrinter.PRINTED.toString(), EscPosPrinter.PRINTED.contains("(Duplicata)")
                && EscPosPrinter.PRINTED.stream().anyMatch(line -> line.contains(number)));

        option(history).requireView().findViewById(R.id.tv_delete_sale).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sync flag turns true only once the cancellation has reached the server, so the
        // status and toast are read after that.
        AppHarness.await(() -> BoxProvider.getSaleBox().get(sold.get(3).id).sync);
        assertEquals("Vente annulée", ShadowToast.getTextOfLatestToast());
        assertFalse(BoxProvider.getSaleBox().get(sold.get(3).id).status);
        // The server's copy of the sale, found by its number, must also show the cancelled status.
        JsonObject kept = AppHarness.await(() -> AppHarness.serverSale(number));
        assertFalse(kept.get("status").getAsBoolean());
        // The call is made for its effect only: it idles and lays out the list, so child 0 exists
        // for the colour check.
        rows(history, R.id.recycler_tickets, R.id.tv_ticket_number);
        View row = ((RecyclerView) history.requireView().findViewById(R.id.recycler_tickets)).getChildAt(0);
        // A cancelled sale's row is drawn with the red_light colour as a plain ColorDrawable.
        assertEquals(sale.getColor(R.color.red_light), ((ColorDrawable) row.getBackground()).getColor());

        // Newest first, also after a search is cleared and the next page is appended; a sale whose
        // customer is not stored shows no other sale's customer.
        history.requireView().findViewById(R.id.btn_reorder).performClick();
        search(sold.get(24).saleNumber);
        search("");
        List<String> newestFirst = new ArrayList<>();
        // Inserting each number at index 0 reverses the list, so the newest sale comes first.
        for (Sale each : sold) newestFirst.add(0, each.saleNumber);
        AppHarness.await(() -> rows(history, R.id.recycler_tickets, R.id.tv_ticket_number).size() == 25);
        assertEquals(newestFirst, rows(history, R.id.recycler_tickets, R.id.tv_ticket_number));
        // The first row is the sale whose customer id matches no stored customer, so its customer
        // text is empty.
        assertEquals("", rows(history, R.id.recycler_tickets, R.id.tv_ticket_customer).get(0));
    }

    @Test
    public void drawerHeaderShowsTodaysTurnoverInTheStoreCurrencyAndTheRate() {
        signIn("manager", "gerant123");
        sellTheDay();
        // The header's turnover is recomputed when the cart refresh runs, so it is scheduled after
        // the sales are stored.
        sale.scheduleCartRefresh();
        View header = ((NavigationView) sale.findViewById(R.id.navigation_view)).getHeaderView(0);
        TextView turnover = header.findViewById(R.id.tv_daily_turnover);
        // Today's successful sales in HTG are 785 + 250 + 9.5 × 132.5 = 2293.75, the same sum as
        // the product report.
        AppHarness.await(() -> money(2293.75, "HTG").equals(turnover.getText().toString()));
        // The header shows the store's sales rate for rate 2, which is 132.5.
        assertEquals(money(132.5, "HTG"), ((TextView) header.findViewById(R.id.tv_daily_rate)).getText().toString());
        header.findViewById(R.id.card_turnover).performClick();
        AppHarness.await(() -> AppHarness.shown(sale) instanceof CashReportFragment);
    }

    // ---- helpers

    private void signIn(String user, String password) {
        // A renewal date far in the future keeps every report open unless a test moves it.
        sale = AppHarness.signIn(user, password, "2099-12-31");
        // These exact counts mark the end of the sync, so sell() can find products, customers and
        // store rates.
        AppHarness.await(() -> BoxProvider.getProductBox().count() == 5 && BoxProvider.getMethodBox().count() == 4
                && BoxProvider.getStoreRateBox().count() == 2 && BoxProvider.getCustomerBox().count() > 0
                && BoxProvider.getCategoryBox().count() == 3);
    }

    /** The drawer's reports menu, then its row (0: stay on the menu). */
    private Fragment open(int row) {
        ((NavigationView) sale.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_report, 0);
        // The menu is awaited as the shown fragment; the value stays null until a ReportsFragment
        // is on screen.
        Fragment reports = AppHarness.await(() -> AppHarness.shown(sale) instanceof ReportsFragment ? AppHarness.shown(sale) : null);
        if (row == 0) return reports;
        reports.requireView().findViewById(row).performClick();
        // The wait ends only when a fragment other than the menu is shown and has a view, so
        // callers can query it at once.
        return AppHarness.await(() -> AppHarness.shown(sale) != reports && AppHarness.shown(sale).getView() != null ? AppHarness.shown(sale) : null);
    }

    /**
     * The activity's search field is shared by the screens, so text typed here reaches whichever
     * report is shown.
     */
    private void search(String text) {
        ((EditText) sale.findViewById(R.id.main_search)).setText(text);
    }

    /** Opens the option dialog of the history's first row. */
    private DialogFragment option(Fragment history) {
        RecyclerView list = history.requireView().findViewById(R.id.recycler_tickets);
        // The click goes to the row's foreground view, which is the part that opens the option
        // dialog.
        list.getChildAt(0).findViewById(R.id.item_view_foreground).performClick();
        return AppHarness.await(() -> (DialogFragment) history.getParentFragmentManager().findFragmentByTag("TICKET_OPTION"));
    }

    /** Picks a range in the screen's date picker, by its calendar's day cells, and confirms. */
    private void pick(Fragment report, Date from, Date to) {
        report.requireView().findViewById(R.id.card_date_filter).performClick();
        DialogFragment picker = AppHarness.await(() -> (DialogFragment) report.getParentFragmentManager().findFragmentByTag("DATE_RANGE_PICKER"));
        // The dialog and its window appear some time after the click, so the decor view is
        // awaited.
        View root = AppHarness.await(() -> picker.getDialog() == null ? null : picker.getDialog().getWindow().getDecorView());
        // The calendar's day grids are created only once the dialog's views are measured and laid
        // out.
        layOut(root, 2000);
        for (Date day : new Date[]{from, to}) {
            Calendar local = Calendar.getInstance();
            local.setTime(day);
            // The picker's day cells hold UTC midnight millis, so each local date is rebuilt as
            // year, month and day in UTC, with the time cleared.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
            assertTrue("day cell " + utc.getTime(), clickDay(root, utc.getTimeInMillis()));
        }
        // The date filter changes only once the range is confirmed; idle() then lets the report
        // rebuild.
        root.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    private static boolean clickDay(View view, long day) {
        // The cells are found by a depth-first search. A GridView whose adapter holds the day as a
        // Long is clicked at that position. Otherwise its children, and those of any other group,
        // are searched in turn, and false means no cell showed that day.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (Long.valueOf(day).equals(grid.getAdapter().getItem(i))) return grid.performItemClick(null, i, i);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickDay(((ViewGroup) view).getChildAt(i), day)) return true;
        }
        return false;
    }

    private static void idle() {
        // The main looper's clock is moved forward 700 ms, running everything posted within that
        // time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The view is laid out at a fixed 1080 pixel width and the given height, so child views
        // exist and can be counted.
        view.layout(0, 0, 1080, height);
    }

    /** The rows a list shows, each as its views' texts joined by spaces. */
    private static List<String> rows(Fragment screen, int list, int... views) {
        idle();
        RecyclerView recycler = screen.requireView().findViewById(list);
        // Only rows that fit in the height are bound, so 20000 pixels is tall enough here for
        // every list to bind all its rows.
        layOut(recycler, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : views) texts.add(((TextView) recycler.getChildAt(i).findViewById(id)).getText().toString());
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static List<String> awaitRows(Fragment screen, int list, int... views) {
        // The supplier gives null while the list is empty, so the wait lasts until the first rows
        // show.
        return AppHarness.await(() -> rows(screen, list, views).isEmpty() ? null : rows(screen, list, views));
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    private static String money(double amount, String currency) {
        // The French locale gives the decimal comma and grouping the screens use, so an expected
        // amount matches character for character.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        format.setCurrency(Currency.getInstance(currency));
        return format.format(amount);
    }

    private static Date at(int daysAgo, int hour, int minute, int millis) {
        Calendar day = Calendar.getInstance();
        // A negative daysAgo moves forward, and seconds are always zeroed, so only minute and
        // millis set the time within the hour.
        day.add(Calendar.DATE, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, millis);
        return day.getTime();
    }

    /**
     * Today: 785 HTG paid 1000 HTG cash (215 back), 250 HTG by card, 9.50 USD paid 10 USD cash (0.50 back),
     * a cancelled 275 HTG sale; yesterday a 55 HTG sale.
     */
    private static void sellTheDay() {
        sell(at(0, 9, 0, 0), 1, new double[][]{{1, 2, 55}, {3, 1, 675}}, new double[][]{{1, 1, 1000}}, 1, 1);
        sell(at(0, 10, 0, 0), 1, new double[][]{{2, 2, 125}}, new double[][]{{2, 1, 250}}, 1, 1);
        // The third sale is priced in rate 2 and gives its change in rate 2: 10 paid less 9.50
        // leaves 0.50.
        sell(at(0, 11, 0, 0), 2, new double[][]{{4, 2, 4.75}}, new double[][]{{1, 2, 10}}, 2, 1);
        Sale cancelled = sell(at(0, 12, 0, 0), 1, new double[][]{{1, 5, 55}}, new double[][]{{1, 1, 275}}, 1, 1);
        // The sale is stored once as successful by sell(), then put again with its status set to
        // false.
        cancelled.status = false;
        BoxProvider.getSaleBox().put(cancelled);
        sell(at(1, 12, 0, 0), 1, new double[][]{{1, 1, 55}}, new double[][]{{1, 1, 55}}, 1, 1);
    }

    /**
     * A sale saved as CheckoutFragment.saveSale saves one, created at the time given.
     * Lines are {productId, quantity, price}; payments {methodId, rateId, amount}; the change is paid less total.
     */
    private static Sale sell(Date created, long rateId, double[][] lines, double[][] payments, long changeRateId, double changeRate) {
        Sale sale = new Sale();
        sale.created = created;
        // createdAt holds the same moment as created, written as text.
        sale.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(created);
        sale.saleNumber = DeviceUtils.randomCode();
        sale.rateId = rateId;
        // Every sale goes to the first stored customer, which is why signIn waits for at least
        // one.
        sale.customerId = BoxProvider.getCustomerBox().query().build().findFirst().id;
        sale.discount = 0.0;
        sale.taxe = 0.0;
        sale.subTotal = 0.0;
        sale.change = 0.0;
        List<SaleProduct> products = new ArrayList<>();
        for (double[] line : lines) {
            Product item = BoxProvider.getProductBox().get((long) line[0]);
            SaleProduct product = new SaleProduct();
            product.productId = (int) line[0];
            product.productName = item.name;
            product.originalRateId = item.rateId;
            product.originalPrice = item.price;
            product.cost = item.cost;
            product.quantity = line[1];
            product.price = line[2];
            // A line's total is quantity times price: {1, 2, 55} gives 110, and the subtotal is
            // the sum over all lines.
            product.total = line[1] * line[2];
            sale.subTotal += product.total;
            products.add(product);
        }
        List<Payment> paid = new ArrayList<>();
        for (double[] line : payments) {
            Payment payment = new Payment();
            payment.methodId = (long) line[0];
            payment.rateId = (long) line[1];
            payment.amount = line[2];
            // Each payment takes the store's sales rate for its own rate; signIn waits for the two
            // store rates so findFirst finds one here.
            payment.dailyRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, payment.rateId).build().findFirst().salesRate;
            payment.customerId = sale.customerId;
            payment.created = created;
            // The change starts as the sum of payments, and total is taken off it below: 1000 paid
            // on a total of 785 leaves 215.
            sale.change += payment.amount;
            paid.add(payment);
        }
        sale.total = sale.subTotal;
        sale.change -= sale.total;
        // The sale's daily rate is always the store rate of rate 2, whatever rate the sale is
        // priced in.
        sale.dailyRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2L).build().findFirst().salesRate;
        sale.storeId = App.getDevice().storeId;
        sale.deviceId = App.getDevice().id;
        sale.sync = false;
        sale.status = true;
        // A changeRateId of 0 means the change is given in the sale's own rate.
        sale.changeRateId = changeRateId == 0 ? rateId : changeRateId;
        sale.changeRate = changeRate;
        sale.userId = App.getCurrentUser().id;
        // The sale is put first so that its id exists when the payments and lines copy it below.
        BoxProvider.getSaleBox().put(sale);
        for (Payment payment : paid) {
            payment.saleId = sale.id;
            payment.userId = sale.userId;
        }
        for (SaleProduct product : products) product.saleId = sale.id;
        BoxProvider.getPaymentBox().put(paid);
        BoxProvider.getSaleProductBox().put(products);
        return sale;
    }
}
