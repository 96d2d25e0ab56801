/*
 * Hosts the point-of-sale screen: a drawer with a header of business figures, a toolbar with
 * search and scan buttons, a cart button with a count badge, and a fragment container.
 * showFragment and showFragmentSlide swap the container's content after checking that the renewal
 * date has not passed. Sale data lives in the static SaleState. Cart totals and the day's turnover
 * are computed on short-lived single-thread schedulers and posted back through uiExecutor, which
 * onResume creates, so those refreshes depend on onResume having run. printSale tries an open
 * Bluetooth socket, then the printer services held by App, then a command printer, and finally
 * falls back to an HTML receipt sent to the system print service. onResume also syncs data when a
 * required box is empty, checks for an app update, and applies rotation settings through
 * SettingsNavigator.
 */
package com.drarano.keslakay.UI.Activities;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.fenletro.app.zxing.camera.MipcaActivityCapture;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Fragments.Account.CategoryFragment;
import com.drarano.keslakay.UI.Fragments.Account.ProductCRUDFragment;
import com.drarano.keslakay.UI.Fragments.Account.ProductFragment;
import com.drarano.keslakay.UI.Fragments.Account.StoreCRUDFragment;
import com.drarano.keslakay.UI.Fragments.Account.StoreSettingFragment;
import com.drarano.keslakay.UI.Fragments.Account.SubscriptionFragment;
import com.drarano.keslakay.UI.Fragments.Reports.CashReportFragment;
import com.drarano.keslakay.UI.Fragments.Reports.ProductReportFragment;
import com.drarano.keslakay.UI.Fragments.Reports.ReportsFragment;
import com.drarano.keslakay.UI.Fragments.Reports.SaleHistoryFragment;
import com.drarano.keslakay.UI.Fragments.Reports.StockReportFragment;
import com.drarano.keslakay.UI.Fragments.Sale.CartFragment;
import com.drarano.keslakay.UI.Fragments.Sale.CheckoutFragment;
import com.drarano.keslakay.UI.Fragments.Sale.SaleFragment;
import com.drarano.keslakay.UI.Fragments.Sale.SaleOptionFragment;
import com.drarano.keslakay.UI.Fragments.Sale.Scanner;
import com.drarano.keslakay.UI.Fragments.Settings.LoadingFragment;
import com.drarano.keslakay.UI.Fragments.Settings.PrinterSettingsFargement;
import com.drarano.keslakay.UI.Fragments.Settings.SettingsFragment;

import app.data.ResultResponse;
import app.data.UpdateResponse;
import app.device.ApiClientFactory;
import app.device.BoxProvider;
import app.device.CrashHandler;
import app.device.DeviceUtils;
import app.device.FileDownloader;
import app.device.PrinterCommands;
import app.device.SaleState;

import preferences.AppPreferences;

import toasts.ToastHelper;

import hardware.PrinterHelper;
import navigation.SettingsNavigator;

import api.ApiService;
import interfaces.RefreshListener;
import interfaces.SaleActionListener;
import interfaces.SearchQueryListener;

import io.ghyeok.stickyswitch.widget.StickySwitch;
import io.objectbox.query.QueryBuilder;

import app.printer.DeferredPrinter;
import port.PrinterPort;
import printer.CommandList;
import printer.CommandPrinter;
import printer.PrinterBase;
import printing.BarcodeType;
import printing.HriPlacement;
import printing.PaperWidth;
import printing.PrinterInfo;
import printing.PrinterStatus;
import printing.TextAlignment;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class SaleActivity extends AppCompatActivity implements SaleActionListener, NavigationView.OnNavigationItemSelectedListener, RefreshListener {

    /**
     * A static Bluetooth output stream, shared by every instance of the activity. connectPrinter
     * sets it, printBluetoothReceipt sets it lazily, and onPause clears it. While it is non-null,
     * printSale first writes the raw sale number to it, whichever route is chosen afterwards.
     */
    private static OutputStream printerOutput;

    /**
     * Set by connectPrinter and polled by the thread started in startPrinterReader.
     */
    private static InputStream printerInput;
    /**
     * A Handler created without a Looper binds to the thread that constructs the activity, which
     * is the main thread, so everything posted here runs on the UI thread.
     */
    private final Handler uiHandler = new Handler();

    /**
     * scheduleIdleReset posts this runnable, and it then queues the system-bar hide for 300 ms
     * later.
     */
    private final Runnable resetIdleRunnable = new Runnable() {
        @Override
        public void run() {
            hideSystemUiDelayed();
        }
    };
    /**
     * On API 30 and above the status bar is hidden through WindowInsetsController. Older versions
     * use the legacy flags, where IMMERSIVE_STICKY brings the bars back only briefly after a
     * swipe.
     */
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fullscreenContent.getWindowInsetsController().hide(WindowInsets.Type.statusBars());
            } else {
                fullscreenContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    };
    private final Runnable mShowPart2Runnable = new Runnable() {
        @Override
        public void run() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
            fullscreenControls.setVisibility(View.VISIBLE);
        }
    };
    private final View.OnTouchListener delayHideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scheduleIdleReset(100);
                    break;
                case MotionEvent.ACTION_UP:
                    view.performClick();
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    @BindView(R.id.cart_total)
    public TextView cartTotal;
    @BindView(R.id.main_search)
    public EditText mainSearch;
    @BindView(R.id.fab_cart)
    FloatingActionButton fabCart;
    @BindView(R.id.toolbar_scan)
    ImageButton toolbarScan;
    @BindView(R.id.account_icon)
    ImageButton accountIcon;
    @BindView(R.id.back_from_toolbar)
    ImageButton backFromToolbar;
    /**
     * State for the line reader in startPrinterReader. Received bytes collect in readBuffer at
     * positions below bufferLength until a newline arrives. readerStopped ends the loop after an
     * IOException. A single line must fit in the 1024-byte buffer.
     */
    int bufferLength = 0;
    boolean readerStopped = false;
    byte[] readBuffer = new byte[1024];
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Not bound by ButterKnife. setupNavigationHeader looks it up in the drawer header.
     */
    StickySwitch currencySwitch;
    @BindView(R.id.fab_list_item)
    FloatingActionButton fabListItem;
    @BindView(R.id.nav_hosted_fragment)
    FragmentContainerView hostView;
    /**
     * Header views found in header view 0 by setupNavigationHeader. The daily turnover and daily
     * rate texts are refreshed later by computeDailyTurnover.
     */
    TextView headerTitleText, headerDescriptionText, businessNameText, storeNameText, renewalDateText, renewalIndicationText, dailyTurnoverText, dailyRateText;
    CardView renewalCard, turnoverCard, dailyRateCard;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    /**
     * showLoading replaces this with a new instance each time it shows a dialog, so dismissLoading
     * and hideSyncLoading act on the latest one.
     */
    LoadingFragment loadingFragment;
    /**
     * The screen's currency formatter. onCreate, refreshCurrency and onResume reset its currency
     * from the store's rate, and each falls back to HTG when the lookup or the code fails.
     */
    NumberFormat currencyFormat;
    /**
     * Holds the receipt WebView while its page loads. ReceiptRenderer sets it and
     * ReceiptWebViewClient clears it after printing.
     */
    WebView receiptWebView;
    /**
     * printReceipt appends every system print job it starts to this list.
     */
    List<PrintJob> printJobs = new ArrayList<>();
    private View fullscreenContent;
    private View fullscreenControls;
    /**
     * While this is non-null, printSale uses the Bluetooth route. The connectPrinter thread sets
     * it, and onPause closes it and sets it back to null.
     */
    private BluetoothSocket bluetoothSocket = null;
    @BindView(R.id.toolbar)
    MaterialToolbar toolbar;
    private SaleFragment saleFragment;

    /**
     * Each call to scheduleCartRefresh or computeDailyTurnover replaces these fields with a new
     * executor, which shuts itself down after its one task. onResume, onPause and onStop shut down
     * whichever executor each field holds at that moment.
     */
    private ScheduledExecutorService salesScheduler, refreshScheduler;
    /**
     * Receives the text of every search box change. showFragment and showFragmentSlide set it only
     * for the fragment types that show the search box.
     */
    private SearchQueryListener searchable;

    /**
     * A main-thread executor, created once in onResume. Background tasks post their view updates
     * through it.
     */
    private Executor uiExecutor;

    /**
     * Built once by the update download thread and reused by any later successful download.
     */
    private Intent installIntent = null;

    private boolean updateDownloaded;

    private Fragment currentFragment;
    /**
     * The command printer built by printEscPosReceipt. Each new build first disconnects the
     * previous one on a separate thread.
     */
    private CommandPrinter escPrinter;

    /**
     * True for three seconds after a back press. A second press inside that window sends the task
     * to the background.
     */
    boolean backPressedOnce = false;

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Returns to the given fragment with the left-entering slide. The view argument is not used.
     */
    private void onBackClick(final Fragment fragment, final String tag, final View view) {
        showFragmentSlide(fragment, tag);
    }

    /**
     * Returning false leaves the touch for the toolbar's own handling, so this only re-hides the
     * system bars.
     */
    private boolean onToolbarTouch(View view, MotionEvent motionEvent) {
        hideSystemUiDelayed();
        return false;
    }

    private void showCartFab() {
        fabCart.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a warning when the renewal date is close, then opens the cart only when SaleState has
     * products. A parse error or any other exception is swallowed, and in that case the cart does
     * not open.
     */
    private void openCart(View view) {
        try {
            // The renewal date must be in yyyy-MM-dd form. Any other form throws a ParseException,
            // which the catch below swallows.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The test "7 or less" also matches zero and negative counts, so the warning appears
            // on and after the renewal date too. Math.abs keeps the number in the message
            // positive; for example, a count of -2 shows "2 Jours".
            if (DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date()) <= 7)
                showMessage("Votre abonnement expirera dans " + Math.abs(DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date())) + " Jours !", 3);
            if (SaleState.saleProducts.size() > 0) {
                showFragment(new CartFragment(), "CART");
            } else {
                showMessage("Panier vide !", 1);
            }
        } catch (Exception e) {

        }
    }

    private void showCartFabAfterDelay() {
        fabCart.setVisibility(View.VISIBLE);
    }

    private void toggleDrawer(View view) {
        if (drawerLayout.isOpen()) {
            drawerLayout.closeDrawers();
        } else drawerLayout.open();
    }

    /**
     * Runs 4 s after syncDataIfNeeded starts a sync. It asks the sale fragment to refresh in 5 s
     * and then closes the dialog. An exception from the first call skips the dismiss.
     */
    private void hideSyncLoading() {
        try {
            saleFragment.scheduleRefresh(5000);
            loadingFragment.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * Removing the stored user entry means LoginActivity starts without a saved session. finish
     * then removes this screen from the back stack.
     */
    private void logoutAndNavigateToLogin() {
        loadingFragment.dismiss();
        AppPreferences.getInstance().remove("SOLGC_USER");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Shows the loading dialog, starts the session cancel, and navigates to login after a fixed 2
     * s delay on the main looper. Because of that delay, it must run on a thread where showing a
     * dialog is allowed.
     */
    public void logout() {
        showLoading(getString(R.string.logout));
        App.getInstance().cancelSessionAsync();
        new Handler(Looper.getMainLooper()).postDelayed(this::logoutAndNavigateToLogin, 2000L);
    }

    /**
     * Called by ReceiptWebViewClient once the receipt page has loaded. The WebView's own print
     * adapter renders the page, and the job is named after the sale number. Default print
     * attributes leave paper and printer choices to the system print dialog.
     */
    final void printReceipt(WebView view, Sale sale) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(sale.saleNumber);
        PrintJob printJob = printManager.print(sale.saleNumber, printAdapter, new PrintAttributes.Builder().build());
        printJobs.add(printJob);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale);

        // Binding must come before any use of the annotated views below; until then those fields
        // are null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        App.getInstance().handleActivityCreated(this, savedInstanceState);
        // Created before the user and device check so that showLoading and dismissLoading always
        // find an instance to test.
        loadingFragment = LoadingFragment.newInstance(getString(R.string.wait_please), -1);
        loadingFragment.setCancelable(false);
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        // Every change forwards the whole search text to the current searchable fragment. Changes
        // that arrive before any search fragment is set hit a null listener, and that exception is
        // swallowed.
        mainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    searchable.onSearchQuery(mainSearch.getText().toString());
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The handler applies to uncaught exceptions on every thread in the process, including the
        // background threads started by this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Looks up the store's rate, whose name gives the currency code. A missing device or rate,
        // or an unknown code, ends in the HTG fallback.
        try {
            Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId);
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
        } catch (Exception ex) {
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }
        drawerLayout.closeDrawers();
        fullscreenControls = findViewById(R.id.fullscreen_content_controls);
        fullscreenContent = findViewById(R.id.fullscreen_content);
        navigationView.setNavigationItemSelectedListener(this);
        AnimationUtils.loadAnimation(this, R.anim.fab_open);
        AnimationUtils.loadAnimation(this, R.anim.fab_close);
        AnimationUtils.loadAnimation(this, R.anim.fab_rotate_backward);
        AnimationUtils.loadAnimation(this, R.anim.fab_rotate_forward);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        // Without a logged-in user and a device record, the screen closes before the header and
        // fragment setup, because both read those objects.
        if (App.getCurrentUser() == null || App.getDevice() == null) {
            finish();
            return;
        }
        // Must run before initSaleFragment. It resets the sale in SaleState and reads the user's
        // rate to set up the currency switch.
        setupNavigationHeader();
        initSaleFragment();
        // An empty listener still marks the view as clickable.
        fullscreenContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        accountIcon.setOnClickListener(this::toggleDrawer);
        // Opening the drawer re-hides the system bars, which can reappear while the user swipes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                hideSystemUiDelayed();
            }
        };
        drawerLayout.addDrawerListener(toggle);
        fabCart.setOnClickListener(this::openCart);
        fabListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(saleFragment, "SALE");
            }
        });
        // Touches on the fragment host re-hide the system bars. Returning false lets the touch
        // reach the fragment's views.
        hostView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSystemUiDelayed();
                return false;
            }
        });
        toolbar.setOnTouchListener(this::onToolbarTouch);
        toolbarScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openScanner();
            }
        });
        syncDataIfNeeded();
    }

    /**
     * Returns nothing. A sync starts when any of the listed local boxes is empty. For example,
     * with no products stored, the dialog shows, syncAll runs, and the dialog is closed by a fixed
     * 4 s timer, not by the sync finishing.
     */
    public void syncDataIfNeeded() {
        boolean needSync = BoxProvider.getStoreRateBox().count() <= 0L || BoxProvider.getRoleBox().count() <= 0L || BoxProvider.getProductBox().count() <= 0L ||
                BoxProvider.getStoreRateBox().count() <= 0L || BoxProvider.getMethodBox().count() <= 0L || BoxProvider.getCategoryBox().count() <= 0L || BoxProvider.getCustomerBox().count() <= 0L;

        if (needSync) {
            showLoading(getString(R.string.sync_data_info));
            App.getInstance().syncAll(true);
            new Handler(Looper.getMainLooper()).postDelayed(this::hideSyncLoading, 4000L);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // With the 100 ms delay here and the 300 ms delay in hideSystemUiDelayed, the bars hide
        // about 400 ms after creation.
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been created.
        scheduleIdleReset(100);

    }

    /// Refresh the Cart Badge
    public void refreshFabCartLayout() {
        // Runs on the UI thread through uiExecutor. The badge is attached in a global layout
        // listener, so it appears on the next layout pass. When reading the cart size throws, -1
        // is passed as the count.
        uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fabCart.getViewTreeObserver().addOnGlobalLayoutListener(createCartLayoutListener(SaleState.saleProducts.size()));
                } catch (Exception e) {
                    fabCart.getViewTreeObserver().addOnGlobalLayoutListener(createCartLayoutListener(-1));
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
            hideSystemUiDelayed();
        }
    }

    /**
     * The listener captures the count when it is created, not when it runs.
     */
    public ViewTreeObserver.OnGlobalLayoutListener createCartLayoutListener(final int itemsCount) {
        return (() -> {
            showCartBadge(itemsCount);
        });
    }

    /**
     * Each call creates a new BadgeDrawable with the given number and attaches it to the cart
     * button with fixed offsets and a fixed color. A null parent lets BadgeUtils place it on the
     * button itself.
     */
    private void showCartBadge(final int itemsCount) {
        BadgeDrawable badge = BadgeDrawable.create(SaleActivity.this);
        badge.setNumber(itemsCount);
        badge.setHorizontalOffset(30);
        badge.setVerticalOffset(20);
        badge.setBackgroundColor(Color.parseColor("#003D73"));
        BadgeUtils.attachBadgeDrawable(badge, fabCart, null);
    }

    /**
     * Resets the formatter's currency from the store's rate, falling back to HTG and logging the
     * failure. It then recomputes the day's turnover so the header total uses the same data.
     */
    public void refreshCurrency() {
        try {
            Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId);
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
        } catch (Exception ex) {
            CustomerLog.logException(ex);
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }
        computeDailyTurnover();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (refreshScheduler != null && !refreshScheduler.isShutdown()) refreshScheduler.shutdownNow();
        } catch (Exception ex) {

        }
        try {
            if (salesScheduler != null && !salesScheduler.isShutdown()) salesScheduler.shutdownNow();
        } catch (Exception ex) {

        }
        hideSystemUiDelayed();


        App.getInstance().refreshTokenIfNeeded();
        App.getInstance().handleActivityResumed(this);

        // The executor must exist before scheduleCartRefresh below, whose background task posts
        // its view updates through it.
        if (uiExecutor == null) {
            uiExecutor = ContextCompat.getMainExecutor(this);
        }
        try {
            Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId);
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
        } catch (Exception ex) {
            CustomerLog.logException(ex);
            ex.printStackTrace();
            // Logs the message with the file and line of the top stack frame, which is where the
            // exception was thrown.
            Log.d("CHANGE_DEVISE", ex.getMessage() + " | " + ex.getStackTrace()[0].getFileName() + " l" + ex.getStackTrace()[0].getLineNumber());
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }
        scheduleCartRefresh();
        try {
            syncDataIfNeeded();
        } catch (Exception ex) {
        }
        // On API 26 and above, when the app may not install packages, the user is sent to the
        // settings screen for that permission and no update check runs. The check then runs on a
        // later resume, once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            startActivity(new Intent().setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName()))));
        } else {
            checkForUpdate();
        }
        fetchServerDate();
        // Rotation setup uses the primary navigator when it exists, otherwise the secondary,
        // otherwise the tertiary. Each step has its own try, so a failing step does not stop the
        // ones after it. In the secondary and tertiary branches, a setRotation failure falls to
        // the outer catch.
        try {
            if (SettingsNavigator.getPrimary() == null) {
                if (SettingsNavigator.getSecondary() != null) {
                    try {
                        SettingsNavigator.getSecondary().init();
                    } catch (Exception ex) {
                    }
                    try {
                        SettingsNavigator.getSecondary().enable();
                    } catch (Exception ex) {
                    }
                    try {
                        SettingsNavigator.getSecondary().setPackage("com.android.browser");
                    } catch (Exception ex) {
                    }
                    try {
                        SettingsNavigator.getSecondary().apply();
                    } catch (Exception ex) {
                    }
                    SettingsNavigator.getSecondary().setRotation(270);
                } else if (SettingsNavigator.getTertiary() != null) {
                    try {
                        SettingsNavigator.getTertiary().init();
                    } catch (Exception ex) {
                    }
                    try {
                        SettingsNavigator.getTertiary().enable();
                    } catch (Exception ex) {
                    }
                    try {
                        SettingsNavigator.getTertiary().setPackage("com.android.browser");
                    } catch (Exception ex) {
                    }
                    try {
                        SettingsNavigator.getTertiary().apply();
                    } catch (Exception ex) {
                    }
                    SettingsNavigator.getTertiary().setRotation(270);
                }
            } else {
                try {
                    SettingsNavigator.getPrimary().init();
                } catch (Exception ex) {
                }
                try {
                    SettingsNavigator.getPrimary().enable();
                } catch (Exception ex) {
                }
                try {
                    SettingsNavigator.getPrimary().setPackage("com.android.browser");
                } catch (Exception ex) {
                }
                try {
                    SettingsNavigator.getPrimary().apply();
                } catch (Exception ex) {
                }
                try {
                    SettingsNavigator.getPrimary().setRotation(270);
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            refreshScheduler.shutdown();
        } catch (Exception ex) {

        }
        try {
            salesScheduler.shutdown();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Errors from closing the socket are ignored, so the fields below are always reset.
            if (bluetoothSocket != null) bluetoothSocket.close();
        } catch (Exception ex) {

        }
        // The closed socket and its stream are dropped, so printSale takes the next route.
        bluetoothSocket = null;
        printerOutput = null;
        try {
            // shutdownNow, unlike the shutdown in onStop, interrupts a task that is still running
            // and drops any that are pending.
            if (refreshScheduler != null && !refreshScheduler.isShutdown())
                refreshScheduler.shutdownNow();
        } catch (Exception ex) {

        }
        try {
            if (salesScheduler != null && !salesScheduler.isShutdown())
                salesScheduler.shutdownNow();
        } catch (Exception ex) {

        }
        App.getInstance().handleActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the navigator bound to this activity. Errors are ignored because the screen
            // is already being destroyed.
            SettingsNavigator.release(this);
        } catch (Exception ex) {
        }

    }

    @Override
    public void onBackPressed() {
        if (this.backPressedOnce) {
            this.moveTaskToBack(true);
        }
        this.backPressedOnce = true;
        new Handler(Looper.getMainLooper()).postDelayed(this::resetBackPressed, 3000L);
    }


    /**
     * Removing the pending run before posting again collapses rapid calls into one, timed from the
     * latest call.
     */
    private void scheduleIdleReset(int delayMillis) {
        uiHandler.removeCallbacks(resetIdleRunnable);
        uiHandler.postDelayed(resetIdleRunnable, delayMillis);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one. The turnover is recomputed 2.5 s later on that thread.
     */
    public void scheduleTurnoverRefresh(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                computeDailyTurnover();
            }
        },2500);
    }

    /**
     * Starts a new single-thread executor whose task runs at once in the background. The task
     * recalculates SaleState totals for the current rate at factor 1.0, formats the grand total in
     * that rate's currency, posts it to the cart total view, refreshes the badge, and shuts its
     * executor down. The day's turnover is scheduled right after, on its own executor, and runs in
     * parallel.
     */
    public void scheduleCartRefresh() {
        try {
            refreshScheduler = Executors.newSingleThreadScheduledExecutor();
            refreshScheduler.schedule(new Runnable() {

                @Override
                public void run() {
                    SaleState.recalculateTotals(SaleState.rateId, 1.0);
                    // This local formatter uses the sale's rate, which can differ from the
                    // store's. Keeping it local leaves the shared currencyFormat unchanged.
                    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
                    Rate rate = BoxProvider.getRateBox().get(SaleState.rateId);
                    currencyFormat.setCurrency(Currency.getInstance(rate.name));
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The subscription screen does not show the cart total, so it is not
                            // written while that screen is current.
                            if(!(currentFragment instanceof SubscriptionFragment)) cartTotal.setText(currencyFormat.format(SaleState.grandTotal));
                        }
                    });
                    refreshFabCartLayout();
                    refreshScheduler.shutdown();
                }
            }, 0L, TimeUnit.SECONDS);
         computeDailyTurnover();
        } catch (Exception ex) {

        }
    }

    /**
     * Maps the type to a toast style: 0 is a long error, 1 a short warning, 2 a short success, and
     * 3 a long info. Any other value shows nothing. It must run on the UI thread, which
     * showMessage arranges.
     */
    private void showToast(final int type, String message) {
        try {
            if (type == 0) {
                ToastHelper.makeError(SaleActivity.this, message, Toast.LENGTH_LONG, true).show();
            }
            if (type == 1) {
                ToastHelper.makeWarning(this, message, Toast.LENGTH_SHORT, true).show();
            }
            if (type == 2) {
                ToastHelper.makeSuccess(SaleActivity.this, message, Toast.LENGTH_SHORT, true).show();
            }
            if (type == 3) {
                ToastHelper.makeInfo(SaleActivity.this, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.d("DEBUG_MESSAGE", ex.getMessage());
        }
    }

    /**
     * The argument is a position in the menu, not an item id. An index out of range is ignored.
     */
    public void setMenuItemChecked(int index) {
        try {
            navigationView.getMenu().getItem(index).setChecked(true);
        } catch (Exception ex) {

        }
    }

    public void setCartTotal(String total) {
        try {
            cartTotal.setText(total);
            cartTotal.setTextColor(getColor(R.color.black));
            cartTotal.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSearchHint(String message) {
        try {
            mainSearch.setHint(message);
        } catch (Exception ex) {

        }
    }

    /**
     * Moves the view down by its own height over 500 ms. Because fillAfter is false, the view
     * jumps back when the animation ends, and its visibility is not changed.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
    }

    /**
     * Makes the view visible first, then moves it from one height below up into place over 500 ms.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
    }

    /**
     * A new dialog is created only when none is currently added. A second call while one is
     * showing keeps the first message, and a call after dismissal shows the new message.
     */
    public void showLoading(String message) {
        try {
            if (!loadingFragment.isAdded()) {
                loadingFragment = LoadingFragment.newInstance(message, -1);
                loadingFragment.setCancelable(false);
                loadingFragment.show(getSupportFragmentManager(), "LOADING_FRAGMENT");
            }
        } catch (Exception ex) {
            CustomerLog.logException(ex);
        }
    }

    public void dismissLoading() {
        try {
            if (loadingFragment.isAdded()) {
                loadingFragment.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts to the UI thread, so background threads such as the printer, scheduler and update
     * threads can call it.
     */
    public void showMessage(final String message, final int messageType) {
        runOnUiThread(() -> showToast(messageType, message));
    }

    /**
     * The scanner is chosen by Build.MANUFACTURER. The first name gets a vendor scanner intent
     * with request code 303, and the second gets the capture activity with code 99;
     * onActivityResult handles both. Any other device, or a launch that throws, shows the in-app
     * Scanner dialog instead.
     */
    public void openScanner() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("Sunmi")) {
            try {
                Intent intent = new Intent("com.summi.scan");
                intent.setPackage("com.sunmi.sunmiqrcodescanner");
                intent.putExtra("CURRENT_PPI", 3);
                intent.putExtra("PLAY_SOUND", true);
                intent.putExtra("PLAY_VIBRATE", false);
                intent.putExtra("IDENTIFY_INVERSE_QR_CODE", true);
                intent.putExtra("IDENTIFY_MORE_CODE", false);
                intent.putExtra("IS_SHOW_SETTING", true);
                intent.putExtra("IS_SHOW_ALBUM", true);
                startActivityForResult(intent, 303);
            } catch (Exception e) {
                new Scanner().show(getSupportFragmentManager(), "SCAN");
            }
        } else if (manufacturer.equalsIgnoreCase("MobiWire")) {
            try {
                /// Open the scanner Activity to scan the products barcode
                Intent scanner = new Intent();
                scanner.setClass(this, MipcaActivityCapture.class);
                scanner.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(scanner, 99);
            } catch (Exception e) {
                new Scanner().show(getSupportFragmentManager(), "SCAN");
            }
        } else {
            new Scanner().show(getSupportFragmentManager(), "SCAN");
        }
    }

    public void setupNavigationHeader() {
        final NavigationView navigationView = this.navigationView;
        View headerLayout = navigationView.getHeaderView(0);

        // Now you can get references to the CardViews and other views inside the header layout
        headerTitleText = (headerLayout.findViewById(R.id.header_title_text));
        headerDescriptionText = (headerLayout.findViewById(R.id.header_description_text));
        businessNameText = (headerLayout.findViewById(R.id.tv_business_name));
        storeNameText = (headerLayout.findViewById(R.id.tv_store_name));
        renewalDateText = (headerLayout.findViewById(R.id.tv_renewal_date));
        renewalIndicationText = (headerLayout.findViewById(R.id.tv_renewal_indication));

        renewalCard = (headerLayout.findViewById(R.id.card_renewal));
        turnoverCard = (headerLayout.findViewById(R.id.card_turnover));
        dailyRateCard = (headerLayout.findViewById(R.id.card_daily_rate));

        dailyTurnoverText = (headerLayout.findViewById(R.id.tv_daily_turnover));
        dailyRateText = (headerLayout.findViewById(R.id.tv_daily_rate));
        RelativeLayout refreshDataLayout = ((headerLayout.findViewById(R.id.layout_refresh_data)));
        ImageButton refreshBtn = ((headerLayout.findViewById(R.id.btn_refresh)));
        currencySwitch = (headerLayout.findViewById(R.id.sticky_switch));
        // The sale is reset before the switch reads SaleState.rateId, so its starting direction
        // reflects the freshly reset state.
        SaleState.resetSale();
        // Only users whose rateId is 0 may change the currency. LEFT stands for rate 1 and RIGHT
        // for rate 2.
        currencySwitch.setVisibility(App.getCurrentUser().rateId == 0 ? View.VISIBLE : View.GONE);
        currencySwitch.setDirection(SaleState.rateId == 1 ? StickySwitch.Direction.LEFT : StickySwitch.Direction.RIGHT);
        currencySwitch.setOnSelectedChangeListener(new StickySwitch.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(StickySwitch.Direction direction, String text) {
                // While the cart has products, the switch is set back to the current rate and the
                // change is refused, so no cart mixes two currencies.
                if (SaleState.saleProducts.size() > 0) {
                    currencySwitch.setDirection(SaleState.rateId == 1 ? StickySwitch.Direction.LEFT : StickySwitch.Direction.RIGHT);
                    showMessage("Veuillez terminer ou annuler la vente en cours avant de changer la devise", 1);
                    return;
                }
                if (direction == StickySwitch.Direction.LEFT) {
                    SaleState.rateId = 1;
                } else {
                    SaleState.rateId = 2;
                }
                // The sale list is refreshed only when it is on screen, one second later, so it
                // picks up the new rate.
                if (currentFragment instanceof SaleFragment) {
                    saleFragment.scheduleRefresh(1000);
                }
                drawerLayout.closeDrawers();
            }
        });

        renewalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();

                // Only users with a roleId below 3 may open the subscription screen. Others just
                // see the drawer close.
                if (App.getCurrentUser().roleId < 3)
                    showFragment(new SubscriptionFragment(), "SOLGC_SUBSCRIBE");
            }
        });

        turnoverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();

                showFragment(new CashReportFragment(), "SOLGC_CASH_REPORT");
            }
        });

        dailyRateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
                if (App.getCurrentUser().roleId < 3)
                    StoreCRUDFragment.newInstance("store_rates").show(getSupportFragmentManager(), "STORE_CRUD_RATES");
            }
        });
        try {
            headerTitleText.setText(App.getCurrentUser().fullName);
        } catch (Exception ex) {

        }
        try {
            headerDescriptionText.setText(App.getCurrentUser().role.name);
        } catch (Exception ex) {

        }
        try {
            businessNameText.setText(App.getDevice().business.name);
        } catch (Exception ex) {

        }
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.FRANCE);
            format.setCurrency(Currency.getInstance("HTG"));
            // Shows the sales rate of the store rate whose rateId is 2, formatted as HTG. When no
            // such record exists yet, findFirst gives null, the exception is swallowed, and the
            // text keeps its old value.
            dailyRateText.setText(format.format(BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2L).build().findFirst().salesRate));
        } catch (Exception ex) {

        }
        try {
            storeNameText.setText(App.getDevice().store.name);
        } catch (Exception ex) {

        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // With a count of 10 or less, the day count is appended, for example "(4J)". Larger
            // counts show the label alone.
            renewalIndicationText.setText((DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date()) <= 10) ? (getString(R.string.next_renewal) + " (" + DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date()) + "J)") : getString(R.string.next_renewal));

            // The pattern without a locale uses the device language for the weekday and month
            // names.
            renewalDateText.setText(new SimpleDateFormat("EEEE, d MMM yyyy").format(simpleDateFormat.parse(App.getDevice().nextRenewalDate)));
            // The color follows the day count: above 5 is success, 2 to 5 is warning, and 1 or
            // less is error. For example, a count of 3 fails the first test and passes the second,
            // so it shows as a warning.
            renewalDateText.setTextColor((DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date()) > 5) ? getColor(R.color.successColor) : ((DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date()) > 1) ? getColor(R.color.warningColor) : getColor(R.color.errorColor)));

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("DATE_CONVERSION", ex.getMessage());
        }

    }

    public boolean isMenuItemChecked(int id) {
        try {
            // The argument is passed to getItem as a position, not as a menu id. An index out of
            // range returns false.
            return navigationView.getMenu().getItem(id).isChecked();
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onRefresh(boolean show) {
    }

    public void logoutOnUi() {
        runOnUiThread(SaleActivity.this::logout);
    }

    @Override
    public void onSaleAction(String mode, Double quantity, Product product, SaleProduct saleProduct, Integer position) {
        if (!TextUtils.isEmpty(mode)) {

            switch (mode) {
                case "CHANGE_QTY":
                    if (product != null && quantity > 0) {
                        SaleState.addSaleProduct(product, quantity);
                        scheduleCartRefresh();
                    }
                    break;
            }
        }
    }


    /**
     * Shows the toolbar back button and binds it to slide back to the given fragment. The next
     * showFragment call hides the button again, and showFragmentSlide also removes the listener.
     */
    public void setBackTarget(Fragment fragment, String tag) {
        backFromToolbar.setVisibility(View.VISIBLE);
        backFromToolbar.setOnClickListener(view -> onBackClick(fragment, tag, view));
    }

    public void hideCartTotal() {
        try {
            cartTotal.setTextColor(getColor(R.color.teal_700));
            cartTotal.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the renewal date has passed (a negative day count), the requested fragment is replaced
     * by SubscriptionFragment. Users with a roleId above 2 are also warned and logged out. The
     * toolbar elements are then reset and shown again per fragment type, and the fragment is
     * swapped in with a slide from the right. Any exception, including a parse failure, is shown
     * as an error toast, and the swap does not happen.
     */
    public void showFragment(Fragment fragment, String tag) {
        try {
            hideCartTotal();
            /// Check if subscription has not expired
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date()) < 0) {
                fragment = new SubscriptionFragment();
                if(App.getCurrentUser().roleId > 2) {
                    showMessage("Votre abonnement a expiré, veuillez contacter votre manager", 0);
                    logoutOnUi();
                }
            }
            // Everything is hidden first, so that only the elements the new fragment needs are
            // shown again below.
            backFromToolbar.setVisibility(View.GONE);
            toolbarScan.setVisibility(View.GONE);
            currentFragment = fragment;
            cartTotal.setVisibility(View.GONE);
            mainSearch.setVisibility(View.GONE);
            fabCart.setVisibility(View.GONE);
            if (currentFragment instanceof SaleFragment) {
                // The cart button comes back after 800 ms, a delay that covers the slide-in
                // animation.
                new Handler().postDelayed(this::showCartFab, 800L);
                toolbarScan.setVisibility(View.VISIBLE);
            }
            if (currentFragment instanceof CartFragment) cartTotal.setVisibility(View.VISIBLE);
            if (currentFragment instanceof SaleFragment
                    || currentFragment instanceof ProductFragment
                    || currentFragment instanceof CategoryFragment
                    || currentFragment instanceof SaleHistoryFragment
                    || currentFragment instanceof ProductReportFragment
                    || currentFragment instanceof StockReportFragment) {
                mainSearch.setVisibility(View.VISIBLE);
                // Setting the text fires the watcher before searchable is reassigned below, so the
                // empty query reaches the previous listener.
                mainSearch.setText("");
                mainSearch.clearFocus();
                // Each fragment type listed above must implement SearchQueryListener. Otherwise
                // the cast throws and the catch shows an error instead of swapping fragments.
                searchable = (SearchQueryListener) currentFragment;
            }
            // The transaction is never added to the back stack, so replacing the fragment discards
            // the previous one. The custom pop animations only apply to back-stack pops.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_left)
                    .replace(R.id.nav_hosted_fragment, fragment, tag).commit();

        } catch (Exception ex) {
            ex.printStackTrace();
            showMessage(ex.getMessage(), 0);
        }
    }

    /**
     * Works like showFragment, with three differences: the fragment enters from the left, the back
     * button's listener is cleared, and the search text is kept. Errors are only logged, with no
     * toast.
     */
    public void showFragmentSlide(Fragment fragment, String tag) {
        try {
            hideCartTotal();
            /// Check if subscription has not expired
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (DeviceUtils.daysBetween(simpleDateFormat.parse(App.getDevice().nextRenewalDate), new Date()) < 0) {
                fragment = new SubscriptionFragment();
                if(App.getCurrentUser().roleId > 2) {
                    showMessage("Votre abonnement a expiré, veuillez contacter votre manager", 0);
                    logoutOnUi();
                }
            }
            backFromToolbar.setVisibility(View.GONE);
            toolbarScan.setVisibility(View.GONE);
            backFromToolbar.setOnClickListener(null);
            currentFragment = fragment;
            cartTotal.setVisibility(View.GONE);
            mainSearch.setVisibility(View.GONE);
            fabCart.setVisibility(View.GONE);
            if (currentFragment instanceof SaleFragment) {
                new Handler().postDelayed(this::showCartFabAfterDelay, 800L);
                toolbarScan.setVisibility(View.VISIBLE);
            }
            if (currentFragment instanceof CartFragment) cartTotal.setVisibility(View.VISIBLE);
            if (currentFragment instanceof SaleFragment
                    || currentFragment instanceof ProductFragment
                    || currentFragment instanceof CategoryFragment
                    || currentFragment instanceof SaleHistoryFragment
                    || currentFragment instanceof ProductReportFragment
                    || currentFragment instanceof StockReportFragment) {
                mainSearch.setVisibility(View.VISIBLE);
                searchable = (SearchQueryListener) currentFragment;
            }
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_right)
                    .replace(R.id.nav_hosted_fragment, fragment, tag).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false means the view does not mark the item itself. Each branch sets the check
        // by hand, and the printer entry only opens a dialog, so the item that was checked before
        // stays unchecked.
        uncheckNavigationItems();
        switch (item.getItemId()) {
            case R.id.menu_sale:
                showFragment(saleFragment, "SALE");
                item.setChecked(true);
                break;
            case R.id.menu_report:
                showFragment(new ReportsFragment(), "REPORTS");
                item.setChecked(true);
                break;
            case R.id.menu_setting:
                showFragment(new SettingsFragment(), "SETTING");
                item.setChecked(true);
                break;
            case R.id.menu_printer:
                PrinterSettingsFargement bluetoothFragment = new PrinterSettingsFargement();
                bluetoothFragment.show(getSupportFragmentManager(), "BLUETOOTH_DEVICES");
                break;
            default:
                break;
        }
        drawerLayout.closeDrawers();
        return false;
    }

    /**
     * Only the first available route prints the receipt: an open Bluetooth socket, then the App
     * thermal service, then the App secondary printer, then PrinterHelper, and finally the command
     * printer. The reprint flag is passed only to the App routes.
     */
    public void printSale(Sale sale, boolean reprint) {

        if (printerOutput != null)
            writeSaleNumber(sale);
        if (bluetoothSocket != null) {
            printBluetoothReceipt(sale);
        } else if (App.getInstance().getPrinterService() != null) {
            App.getInstance().printSaleThermal(sale, reprint);
        } else if (App.getInstance().getSrPrinter() != null) {
            App.getInstance().printSaleSr(sale, reprint);
        } else if (PrinterHelper.getInstance() != null) {
            App.getInstance().printSale(sale, reprint);
        } else {
            printEscPosReceipt(sale);
        }

    }

    /**
     * Disconnects any previous command printer on its own thread and builds a new one. The printer
     * name comes from preferences and defaults to "InnerPrinter"; the builder also sets a 58 mm
     * width and timeouts of 6000 and 4000 ms. The commands run on a new thread. Any exception,
     * whether while building or while printing, falls back to the HTML receipt through
     * printReceiptWebView.
     */
    public void printEscPosReceipt(Sale sale) {
        try {
            // Captured in a final local, because the field is replaced below before the disconnect
            // thread runs.
            final CommandPrinter previousPrinter = escPrinter;
            if (previousPrinter != null) {
                new Thread() {
                    @Override
                    public void run() {
                        previousPrinter.disconnect();
                    }
                }.start();
            }
            CommandPrinter.Builder builder = new CommandPrinter.Builder(SaleActivity.this)
                    .setPrinterName(AppPreferences.getInstance().getString("SOLGC_SELECTED_PRINTER_NAME", "InnerPrinter"))
                    .setPrinterId(1)
                    .setWidth(PaperWidth.WIDTH_58.value())
                    .setCutMode((byte) 3)
                    .setTimeout(6000)
                    .setReadTimeout(4000)
                    .setProtocol(new DeferredPrinter())
                    .setConnection(new PrinterPort() {
                        @Override
                        public void connect() {
                            showMessage("Connected", 2);
                        }

                        @Override
                        public PrinterInfo getStatus() {
                            return null;
                        }

                        @Override
                        public void disconnect() {
                            showMessage("Disconnected", 1);
                        }

                        @Override
                        public boolean isConnected() {
                            return false;
                        }

                        @Override
                        public int read(byte[] bytes) {
                            return 0;
                        }

                        @Override
                        public void write(byte[] bytes, int offset, int length) {

                        }
                    }).setStatusListener(new PrinterBase.StatusListener() {
                        @Override
                        public void onStatusChanged(PrinterStatus printerStatus) {

                        }

                    });

            escPrinter = builder.build();
            // Shows which printer name was configured, as an info toast.
            showMessage(escPrinter.getPrinterName(), 3);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        escPrinter.connect();

                        CommandList commands = new CommandList();
                        commands.align(TextAlignment.CENTER);
                        commands.text(sale.saleNumber);
                        commands.align(TextAlignment.LEFT);
                        commands.html("<html>...</html>");
                        // The sale number is printed as a CODABAR barcode, with HriPlacement.NONE
                        // so no readable text is printed beside it.
                        commands.barcode(sale.saleNumber, BarcodeType.CODABAR, (byte) 40, (byte) 2, HriPlacement.NONE);
                        commands.line();
                        commands.lines((byte) 2);
                        commands.cutPaper();
                        escPrinter.execute(commands);


                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.d("ESC_PRINT", ex.getMessage() + " | " + ex.getStackTrace()[0].getFileName() + " l" + ex.getStackTrace()[0].getLineNumber());
                        showMessage(ex.getMessage(), 1);
                        // This runs on the background thread. printReceiptWebView posts the
                        // WebView work to the UI thread.
                        printReceiptWebView(sale);
                    }
                }
            }).start();

        } catch (Exception ex) {
            ex.printStackTrace();
            showMessage(ex.getMessage(), 1);
            printReceiptWebView(sale);
        }
    }

    /**
     * runOnUiThread lets this be called from any thread, while ReceiptRenderer creates its WebView
     * on the UI thread.
     */
    public void printReceiptWebView(final Sale sale) {
        runOnUiThread(new ReceiptRenderer(this, sale));
    }

    /**
     * Pending runs are not removed, so each call queues another hide 300 ms later.
     */
    public void hideSystemUiDelayed() {
        uiHandler.postDelayed(hideSystemUiRunnable, 300L);
    }

    /**
     * Opens the socket's output stream lazily and waits one second on the calling thread before
     * writing. It then prints a separator, a title line, a thank-you line, another separator and
     * two blank lines, and flushes. The helpers catch their own write errors, so only
     * getOutputStream and flush reach the catch here, which logs the error and falls back to the
     * command printer.
     */
    private void printBluetoothReceipt(Sale sale) {
        try {
            if (printerOutput == null && bluetoothSocket != null) {
                printerOutput = bluetoothSocket.getOutputStream();
            }
            if (printerOutput != null) {
                try {
                    Thread.sleep(1000 * 1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                printSeparator();
                printLine("SOLGC", 0, 0);
                printNewLine();
                printText("     >>>>   Thank you  <<<<     ");
                printSeparator();
                printNewLine();
                printNewLine();
                printerOutput.flush();
            } else {
                showMessage("SOCKET NULL", 1);
                printEscPosReceipt(sale);
            }
        } catch (IOException e) {
            Log.d("BT_PRINT", e.getMessage() + " | " + e.getStackTrace()[0].getFileName() + " | " + e.getStackTrace()[0].getLineNumber());
            showMessage(e.getMessage(), 0);
            CustomerLog.logIoException(e);
            printEscPosReceipt(sale);
        }
    }

    /**
     * txtSize 0 to 3 picks one of four printer prefix sequences, and any other value writes no
     * prefix. txtAlignment 0, 1 and 2 pick left, center and right, and other values keep the
     * current alignment. The text uses the platform default charset and ends with a newline byte.
     */
    private void printLine(String text, int txtSize, int txtAlignment) {
        byte[] textSize1 = {27, 33, 0x03};
        byte[] textSize2 = {27, 33, 0x08};
        byte[] textSize3 = {27, 33, 0x20};
        byte[] textSize4 = {27, 33, 0x10};

        try {
            switch (txtSize) {
                case 0:
                    printerOutput.write(textSize1);
                    break;
                case 1:
                    printerOutput.write(textSize2);
                    break;
                case 2:
                    printerOutput.write(textSize3);
                    break;
                case 3:
                    printerOutput.write(textSize4);
                    break;
                default:
                    break;
            }

            switch (txtAlignment) {
                case 0:
                    printerOutput.write(PrinterCommands.alignLeft);
                    break;
                case 1:
                    printerOutput.write(PrinterCommands.alignCenter);
                    break;
                case 2:
                    printerOutput.write(PrinterCommands.alignRight);
                    break;
                default:
                    break;
            }
            printerOutput.write(text.getBytes());
            printerOutput.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void printNewLine() {
        try {
            printerOutput.write(PrinterCommands.newLine);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Centers the output, then writes the padding bytes from DeviceUtils followed by a newline.
     */
    public void printSeparator() {
        try {
            printerOutput.write(PrinterCommands.alignCenter);
            printBytes(DeviceUtils.hashPadding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void printText(String msg) {
        try {
            printerOutput.write(msg.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void printBytes(byte[] msg) {
        try {
            printerOutput.write(msg);
            printNewLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the raw sale number bytes, with no newline. On a write error it shows the
     * message and prints through the command printer.
     */
    void writeSaleNumber(Sale sale) {
        try {
            printerOutput.write(sale.saleNumber.getBytes());
        } catch (IOException e) {
            showMessage(e.getMessage(), 0);
            printEscPosReceipt(sale);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 303 && data != null) {
            Bundle bundle = data.getExtras();
            Log.i("SCAN: ", data.getExtras().toString());
            // The vendor scanner returns a list of maps, each with TYPE and VALUE keys. Every
            // entry is handled, so one scan can open several dialogs.
            ArrayList<HashMap<String, String>> scanResult = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
            for (HashMap<String, String> mapResult : scanResult) {
                Log.i("sunmi", mapResult.get("TYPE"));
                Log.i("sunmi", mapResult.get("VALUE"));
                try {
                    String result = mapResult.get("VALUE");
                    Toast.makeText(this, mapResult.get("VALUE"), Toast.LENGTH_SHORT).show();
                    if (!TextUtils.isEmpty(result)) {
                        // The same query is built twice, once to count the matches and once to
                        // fetch the first one.
                        if (BoxProvider.getSaleBox().query().equal(SaleEntityInfo.saleNumberProperty, result, QueryBuilder.StringOrder.CASE_SENSITIVE).build().count() > 0L) {
                            DialogFragment saleOption = SaleOptionFragment.newInstance(BoxProvider.getSaleBox().query().equal(SaleEntityInfo.saleNumberProperty, result, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst(), -1);
                            // A non-cancelable dialog can only be closed through its own buttons,
                            // not by a touch outside it.
                            saleOption.setCancelable(false);
                            saleOption.show(getSupportFragmentManager(), "TICKET_OPTION");
                        } else
                            mainSearch.setText(result);
                    }
                } catch (Exception e) {
                    CustomerLog.logException(e);
                    Log.e("ERROR_SCAN", e.getMessage());
                }
            }


        } else if (requestCode == 99 && data != null) {
            try {
                String code = data.getStringExtra("result");
                if (!TextUtils.isEmpty(code)) {
                    if (BoxProvider.getSaleBox().query().equal(SaleEntityInfo.saleNumberProperty, code, QueryBuilder.StringOrder.CASE_SENSITIVE).build().count() > 0L) {
                        DialogFragment saleOption = SaleOptionFragment.newInstance(BoxProvider.getSaleBox().query().equal(SaleEntityInfo.saleNumberProperty, code, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst(), -1);
                        saleOption.setCancelable(false);
                        saleOption.show(getSupportFragmentManager(), "TICKET_OPTION");
                    } else
                        mainSearch.setText(code);
                }
            } catch (Exception ex) {
            }
        } else if (requestCode == 1034 && data != null) {
            if (resultCode == RESULT_OK) {
                try {
                    ProductCRUDFragment productCRUDFragment = (ProductCRUDFragment) getSupportFragmentManager().findFragmentByTag("PRODUCT_CRUD");
                    // The camera result is read from the file App already holds. It is shown only
                    // while the product form is open.
                    if (productCRUDFragment != null && App.getInstance().getImageFile() != null) {
                        BitmapFactory.decodeFile(App.getInstance().getImageFile().getAbsolutePath());
                        Glide.with(SaleActivity.this).load(App.getInstance().getImageFile()).into(productCRUDFragment.getProductImageView());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == 1035 && data != null) {
            try {
                Uri selectedImage = data.getData();
                // The selected image's file path is read from the MediaStore DATA column. That
                // path is stored in App, and the product form shows it.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (selectedImage != null) {
                    Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        ProductCRUDFragment productCRUDFragment = (ProductCRUDFragment) getSupportFragmentManager().findFragmentByTag("PRODUCT_CRUD");
                        String picturePath = cursor.getString(columnIndex);
                        if (productCRUDFragment != null) {

                            App.getInstance().setImageFile(new File(picturePath));
                            BitmapFactory.decodeFile(picturePath);
                            Glide.with(SaleActivity.this).load(App.getInstance().getImageFile()).into(productCRUDFragment.getProductImageView());

                        }
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public Executor getUiExecutor() {
        return uiExecutor;
    }

    public SaleFragment getSaleFragment() {
        return saleFragment;
    }

    /**
     * Syncs all data, returns to the sale screen, and 1.2 s later asks the sale list to refresh in
     * 7 s. When no sale fragment exists yet, only a toast is shown.
     */
    public void resumeSale() {
        try {
            if (saleFragment != null) {
                drawerLayout.closeDrawers();

                App.getInstance().syncAll(true);
                showFragment(saleFragment, "SALE");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saleFragment.scheduleRefresh(7000);
                    }
                }, 1200L);
            } else {
                Toast.makeText(this, "Sale null", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            CustomerLog.logException(ex);
            ex.printStackTrace();
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void openSettings() {
        showFragment(new SettingsFragment(), "SETTING");
    }

    /**
     * Runs once in the background and totals today's sales with a true status. The base currency
     * is the store's rate for users with rateId 0, and the user's own rate otherwise. Sales in the
     * base rate are summed as stored, and all other sales are converted with their dailyRate. The
     * result is shown in the base currency. An exception inside the task ends it and stays in the
     * unread future, so the outer catch only covers scheduling failures.
     */
    public void computeDailyTurnover() {
        try {
            salesScheduler = Executors.newSingleThreadScheduledExecutor();
            salesScheduler.schedule(new Runnable() {

                @Override
                public void run() {
                    if (App.getCurrentUser().rateId == 0) {
                        SaleState.dailyTurnover = BoxProvider.getSaleBox().query().equal(SaleEntityInfo.rateIdProperty, App.getDevice().store.rateId).equal(SaleEntityInfo.statusProperty, true).between(SaleEntityInfo.createdProperty, DeviceUtils.startOfToday(), DeviceUtils.endOfToday()).build().property(SaleEntityInfo.totalProperty).sumDouble();
                        if (App.getDevice().store.rateId == 1) {
                            List<Sale> saleList = BoxProvider.getSaleBox().query().notEqual(SaleEntityInfo.rateIdProperty, App.getDevice().store.rateId).equal(SaleEntityInfo.statusProperty, true).between(SaleEntityInfo.createdProperty, DeviceUtils.startOfToday(), DeviceUtils.endOfToday()).build().find();
                            if (saleList != null) {
                                if (saleList.size() > 0) {
                                    for (Sale sale : saleList) {
                                        // With base rate 1, other sales are multiplied by their
                                        // rate. For example, a total of 10 at a dailyRate of 130
                                        // adds 1300.
                                        double totalAmount = sale.total * sale.dailyRate;
                                        SaleState.dailyTurnover = SaleState.dailyTurnover + totalAmount;
                                    }
                                }
                            }
                        } else {
                            List<Sale> saleList = BoxProvider.getSaleBox().query().notEqual(SaleEntityInfo.rateIdProperty, App.getDevice().store.rateId).equal(SaleEntityInfo.statusProperty, true).between(SaleEntityInfo.createdProperty, DeviceUtils.startOfToday(), DeviceUtils.endOfToday()).build().find();
                            if (saleList != null) {
                                if (saleList.size() > 0) {
                                    for (Sale sale : saleList) {
                                        // With any other base rate, sales are divided by their
                                        // rate. For example, a total of 1300 at a dailyRate of 130
                                        // adds 10.
                                        double totalAmount = sale.total / sale.dailyRate;
                                        SaleState.dailyTurnover = SaleState.dailyTurnover + totalAmount;
                                    }
                                }
                            }
                        }
                        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.FRANCE);
                        Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId);
                        format.setCurrency(Currency.getInstance(rate.name));
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                dailyTurnoverText.setText(format.format(SaleState.dailyTurnover));
                            }
                        });
                    } else {
                        SaleState.dailyTurnover = BoxProvider.getSaleBox().query().equal(SaleEntityInfo.rateIdProperty, App.getCurrentUser().rateId).equal(SaleEntityInfo.statusProperty, true).between(SaleEntityInfo.createdProperty, DeviceUtils.startOfToday(), DeviceUtils.endOfToday()).build().property(SaleEntityInfo.totalProperty).sumDouble();
                        if (App.getCurrentUser().rateId == 1) {
                            List<Sale> saleList = BoxProvider.getSaleBox().query().notEqual(SaleEntityInfo.rateIdProperty, App.getCurrentUser().rateId).equal(SaleEntityInfo.statusProperty, true).between(SaleEntityInfo.createdProperty, DeviceUtils.startOfToday(), DeviceUtils.endOfToday()).build().find();
                            if (saleList != null) {
                                if (saleList.size() > 0) {
                                    for (Sale sale : saleList) {
                                        double totalAmount = sale.total * sale.dailyRate;
                                        SaleState.dailyTurnover = SaleState.dailyTurnover + totalAmount;
                                    }
                                }
                            }
                        } else {
                            List<Sale> saleList = BoxProvider.getSaleBox().query().notEqual(SaleEntityInfo.rateIdProperty, App.getCurrentUser().rateId).equal(SaleEntityInfo.statusProperty, true).between(SaleEntityInfo.createdProperty, DeviceUtils.startOfToday(), DeviceUtils.endOfToday()).build().find();
                            if (saleList != null) {
                                if (saleList.size() > 0) {
                                    for (Sale sale : saleList) {
                                        double totalAmount = sale.total / sale.dailyRate;
                                        SaleState.dailyTurnover = SaleState.dailyTurnover + totalAmount;
                                    }
                                }
                            }
                        }
                        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.FRANCE);
                        Rate rate = BoxProvider.getRateBox().get(App.getCurrentUser().rateId);
                        format.setCurrency(Currency.getInstance(rate.name));
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                dailyTurnoverText.setText(format.format(SaleState.dailyTurnover));
                            }
                        });
                    }

                    try {
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.FRANCE);
                                format.setCurrency(Currency.getInstance("HTG"));
                                // No store rate yet (before the first sync): the rate shows at a later refresh.
                                try {
                                    dailyRateText.setText(format.format(BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2L).build().findFirst().salesRate));
                                } catch (Exception ex) {
                                }
                            }
                        });
                    } catch (Exception ex) {

                    }
                    // Shuts down whichever executor the field holds at this point, which ends the
                    // thread once this task returns.
                    salesScheduler.shutdown();
                }
            }, 0L, TimeUnit.SECONDS);
        } catch (Exception ex) {
            SaleState.dailyTurnover = 0;
        }
    }

    public void uncheckNavigationItems() {
        // Clears every item, so the caller can then check just one.
        for (int i = 0, size = navigationView.getMenu().size(); i < size; i++) {
            navigationView.getMenu().getItem(i).setChecked(false);
        }
    }

    /**
     * A single SaleFragment instance is reused by the menu, the cart button and resumeSale. It is
     * shown here only when nothing has been shown yet.
     */
    public void initSaleFragment() {
        saleFragment = new SaleFragment();
        if (currentFragment == null) {
            showFragment(saleFragment, "SALE");
        }
        updateNavigationCheck();
    }

    /**
     * Checks the menu item that matches the current fragment type. Settings and store settings map
     * to the settings item, reports to the reports item, and the sale, cart and checkout screens
     * to the sale item.
     */
    public void updateNavigationCheck() {
        uncheckNavigationItems();
        if (currentFragment instanceof SettingsFragment || currentFragment instanceof StoreSettingFragment)
            navigationView.setCheckedItem(R.id.menu_setting);
        if (currentFragment instanceof ReportsFragment)
            navigationView.setCheckedItem(R.id.menu_report);
        if (currentFragment instanceof SaleFragment || currentFragment instanceof CartFragment || currentFragment instanceof CheckoutFragment)
            navigationView.setCheckedItem(R.id.menu_sale);
    }

    public void connectPrinter(final BluetoothDevice device) {
        // Connects on a new thread because the service lookup and connect calls block. Errors are
        // shown, logged and followed by closing the socket.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    device.fetchUuidsWithSdp();
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

                    bluetoothSocket = device.createRfcommSocketToServiceRecord(uuid);
                    // The insecure socket is tried only when the first call returns null.
                    if (bluetoothSocket == null) {
                        bluetoothSocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                    }
                    if (bluetoothSocket != null) {
                        // Both streams are taken before connect, so printerInput exists when the
                        // reader starts below.
                        printerOutput = bluetoothSocket.getOutputStream();
                        printerInput = bluetoothSocket.getInputStream();
                        // A socket that already reports connected is closed before connect is
                        // called again on it.
                        if (bluetoothSocket.isConnected())
                            bluetoothSocket.close();
                        bluetoothSocket.connect();
                        showMessage("Connecting to " + device.getAddress(), 3);
                        startPrinterReader();
                    }
                } catch (Exception e) {
                    showMessage(e.getMessage(), 1);
                    CustomerLog.logException(e);
                    try {
                        bluetoothSocket.close();
                    } catch (Exception ec) {

                    }
                }
            }
        }).start();
    }

    /**
     * Resets the buffer and starts a thread that polls the printer input. Each newline-terminated
     * line is decoded as US-ASCII and shown as an info toast through a main-looper handler.
     */
    void startPrinterReader() {
        try {
            final Handler handler = new Handler(Looper.getMainLooper());
            readerStopped = false;
            bufferLength = 0;
            readBuffer = new byte[1024];
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop polls available() without sleeping between checks. It ends on
                    // interruption or after an IOException sets readerStopped.
                    while (!Thread.currentThread().isInterrupted() && !readerStopped) {
                        try {
                            int bytesAvailable = printerInput.available();
                            if (bytesAvailable > 0) {
                                byte[] packets = new byte[bytesAvailable];
                                printerInput.read(packets);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packets[i];
                                    if (b == '\n') {
                                        byte[] encodedBytes = new byte[bufferLength];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String recievedMessage = new String(encodedBytes, "US-ASCII");
                                        bufferLength = 0;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                showMessage(recievedMessage, 3);
                                            }
                                        });

                                    } else {
                                        readBuffer[bufferLength++] = b;
                                    }
                                }

                            }
                        } catch (IOException ex) {
                            readerStopped = true;
                        }
                    }
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Calls the update endpoint from a background task. A successful response stores the server's
     * version code; for example, "51.0" is parsed as a double and stored as 51. When that code is
     * above 50, a new thread downloads the file and starts the installer. Parse errors are
     * swallowed, and a network failure does nothing.
     */
    public void checkForUpdate() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);
                Call<UpdateResponse> checkUpdate = apiService.checkUpdate();
                checkUpdate.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, final Response<UpdateResponse> response) {
                        if (response.isSuccessful()) {
                            try {
                                if (response.body().success && response.body().result != null) {
                                    AppPreferences.getInstance().putInt("CURRENT_VERSION_CODE", (int) Double.parseDouble(response.body().result.versionCode));
                                    if (50 < (int) Double.parseDouble(response.body().result.versionCode)) {
                                        showMessage("Une mise à jour est en train d'être télécharger, ne fermez pas l'application", 3);
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                final String sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                                                String allDownloadPath = sdCard + File.separator + "keslakay";
                                                // Creates a folder inside Downloads, but the
                                                // installer file is written directly in Downloads.
                                                new File(allDownloadPath).mkdir();
                                                // The file name is whatever follows the last slash
                                                // in the result url. For example, "files/app-51.apk"
                                                // becomes "app-51.apk".
                                                final String apkUrl = response.body().result.url.substring(response.body().result.url.lastIndexOf("/") + 1);
                                                File installerFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkUrl);
                                                // The download address is the base URL stored in
                                                // preferences, or the built-in default, with the
                                                // result url appended.
                                                if (FileDownloader.downloadFile(AppPreferences.getInstance().getString("SOLGC_DOWNLOAD_URL", "https://api.shop-backend.example/") + response.body().result.url, installerFile)) {
                                                    updateDownloaded = true;
                                                    try {
                                                        if (installIntent == null) {
                                                            // From API 24 on, the file is shared through
                                                            // FileProvider with a read grant. Older versions
                                                            // pass a plain file URI with the package archive
                                                            // MIME type.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                                Uri uri = FileProvider.getUriForFile(SaleActivity.this, "com.drarano.keslakay", installerFile);
                                                                installIntent = new Intent();
                                                                installIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                                                                installIntent.setData(uri);
                                                                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                            } else {
                                                                Uri apkUri = Uri.fromFile(installerFile);
                                                                installIntent = new Intent(Intent.ACTION_VIEW);
                                                                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                                                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            }
                                                        }
                                                        startActivity(installIntent);
                                                    } catch (final Exception ex) {
                                                        ex.printStackTrace();
                                                        CustomerLog.logException(ex);
                                                        showMessage("Autorisation requise pour installer la nouvelle mise a jour", 0);
                                                    }
                                                } else {
                                                    Log.d("CANNOT_DOWNLOAD", "CANNOT");
                                                    showMessage("Connexion requise pour installer la nouvelle mise a jour", 0);
                                                }
                                            }
                                        }.start();
                                    }
                                }
                            } catch (Exception ec) {
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                    }
                });
            }
        });

    }


    /**
     * Requests the server date from a background task. Failures at either step are ignored, and a
     * successful response is only checked.
     */
    public void fetchServerDate() {
        try {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);
                    Call<ResultResponse> remoteDate = apiService.getServerDate();

                    remoteDate.enqueue(new Callback<ResultResponse>() {
                        @Override
                        public void onResponse(Call<ResultResponse> call, final Response<ResultResponse> response) {
                            if (response.isSuccessful()) {
                                try {
                                    if (response.body() != null && response.body().success) {
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    }
                                } catch (Exception ex) {
                                    CustomerLog.logException(ex);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ResultResponse> call, Throwable t) {
                        }
                    });

                }
            });
        } catch (Exception ex) {
        }
    }

}
