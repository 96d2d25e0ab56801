package com.drarano.keslakay;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import api.ApiService;

import binding.PrinterBinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.drarano.keslakay.Models.CashReport;
import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.CustomerLogInfo;
import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.Group;
import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.PaymentEntityInfo;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.ProductReport;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Role;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.SaleProductEntityInfo;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.Models.Stock;
import com.drarano.keslakay.Models.Store;
import com.drarano.keslakay.Models.StoreProduct;
import com.drarano.keslakay.Models.StoreProductInfo;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.Models.User;
import com.drarano.keslakay.Services.LogService;
import com.drarano.keslakay.Services.SyncService;
import com.drarano.keslakay.UI.Activities.LoginActivity;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import escpos.EscPosPrinter;

import innerprinter.PrinterCallback;
import innerprinter.PrinterService;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import responses.AuthResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import settings.SettingsHelper;
import navigation.SettingsNavigator;

import srprinter.SrPrinter;

import startup.ContextInitializer;

import preferences.AppPreferences;

import toasts.ToastHelper;

import app.device.AmountLimits;
import app.device.ApiClientFactory;
import app.device.BoxProvider;
import app.device.DeviceUtils;
import app.device.SaleState;

public class App extends Application {

    private static Context appContext;
    private static App instance;
    SrPrinter srPrinter;
    private DecimalFormat decimalFormat;
    private NumberFormat currencyFormat;
    private PrinterService printerService;
    private File imageFile;

    PrinterCallback srPrinterCallback = new PrinterCallback.Stub() {
        @Override
        public void onResultCode(int code, String message) {
        }

        @Override
        public void onStatusCode(int code, String message) {
        }

        @Override
        public void onResult(boolean success) {
        }

        @Override
        public void onText(String text) {
        }
    };

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    protected void attachBaseContext(Context paramContext) {
        super.attachBaseContext(paramContext);
        MultiDex.install(this);
    }

    private ServiceConnection printerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printerService = PrinterService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printerService = null;
        }
    };

    public static App getInstance() {
        return instance;
    }

    public PrinterService getPrinterService() {
        return printerService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Executors.newFixedThreadPool(4);
        appContext = this;
        instance = this;
        imageFile = null;

        AppPreferences.init(this);
        BoxProvider.initialize(this);

        if (!AppPreferences.getInstance().contains("SOLGC_BASE_URL")) {
            AppPreferences.getInstance().putString("SOLGC_BASE_URL", "https://api.retail-backend.example/api/v1/");
        }

        if (!AppPreferences.getInstance().contains("FIRST_LAUNCH")) {
            AppPreferences.getInstance().putBoolean("FIRST_LAUNCH", true);
        }

        if (!AppPreferences.getInstance().contains("STORE_CHANGE")) {
            AppPreferences.getInstance().putBoolean("STORE_CHANGE", false);
        }

        if (!AppPreferences.getInstance().contains("SOLGC_SELECTED_PRINTER")) {
            AppPreferences.getInstance().putString("SOLGC_SELECTED_PRINTER", "");
        }

        if (!AppPreferences.getInstance().contains("SOLGC_SELECTED_PRINTER_NAME")) {
            AppPreferences.getInstance().putString("SOLGC_SELECTED_PRINTER_NAME", "InnerPrinter");
        }

        if (!AppPreferences.getInstance().contains("CURRENT_VERSION_CODE")) {
            AppPreferences.getInstance().putInt("CURRENT_VERSION_CODE", 50);
        }

        if (AppPreferences.getInstance().contains("DATE_TOKEN")) {

            if (DeviceUtils.secondsBetween(new Date(), AppPreferences.getInstance().get("DATE_TOKEN", Date.class)) < 1800) {
                AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", false);
            } else {
                AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", true);
            }

        } else {
            AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", true);
        }

        SaleState.resetSale();

        registerDeviceAsync();

        try {
            Intent syncService = new Intent(App.this, SyncService.class);
            Intent logService = new Intent(App.this, LogService.class);

            startService(syncService);
            startService(logService);

            bindService(syncService, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            }, BIND_AUTO_CREATE);

            bindService(logService, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            }, BIND_AUTO_CREATE);

        } catch (Exception ex) {
            CustomerLog.logException(ex);
        }

        if (TextUtils.equals(Build.MANUFACTURER, "SUNMI")) {

            Intent intent = new Intent();
            intent.setPackage("");
            intent.setAction("");

            startService(intent);

            bindService(intent, printerConnection, Context.BIND_AUTO_CREATE);
        }

        new PrinterBinder();

        ContextInitializer.initialize(this);

        bindPrinterService();

        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            SettingsHelper.init(this);
            SettingsNavigator.init(this);

            // Sets up the first available navigator once the helpers had time to start
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (SettingsNavigator.getPrimary() != null) {
                            try {
                                SettingsNavigator.getPrimary().clearCache();
                            } catch (Exception ignored) {
                            }

                            try {
                                SettingsNavigator.getPrimary().clearHistory();
                            } catch (Exception ignored) {
                            }

                            try {
                                SettingsNavigator.getPrimary().setTargetPackage("com.android.browser");
                            } catch (Exception ignored) {
                            }

                            try {
                                SettingsNavigator.getPrimary().lockNavigation();
                            } catch (Exception ignored) {
                            }

                            try {
                                SettingsNavigator.getPrimary().setTimeout(270);
                            } catch (Exception ignored) {
                            }

                            try {
                                SettingsNavigator.getPrimary().launch();
                            } catch (Exception ignored) {
                            }
                        } else {

                            if (SettingsNavigator.getSecondary() != null) {
                                try {
                                    SettingsNavigator.getSecondary().clearCache();
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getSecondary().clearHistory();
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getSecondary().setTargetPackage("com.android.browser");
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getSecondary().lockNavigation();
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getSecondary().setTimeout(270);
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getSecondary().launch();
                                } catch (Exception ignored) {
                                }

                            } else if (SettingsNavigator.getTertiary() != null) {
                                try {
                                    SettingsNavigator.getTertiary().clearCache();
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getTertiary().clearHistory();
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getTertiary().setTargetPackage("com.android.browser");
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getTertiary().lockNavigation();
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getTertiary().setTimeout(270);
                                } catch (Exception ignored) {
                                }

                                try {
                                    SettingsNavigator.getTertiary().launch();
                                } catch (Exception ignored) {
                                }
                            } else {
                                return;
                            }
                        }

                        try {
                            (SettingsNavigator.getPrimary() != null ? SettingsNavigator.getPrimary() : SettingsNavigator.getSecondary() != null ? SettingsNavigator.getSecondary() : SettingsNavigator.getTertiary()).relaunch();
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                }
            }, 2500);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        purgeOldRecords();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void saveDevice(Device device) {
        AppPreferences.getInstance().put("", device);
    }

    public static Device getDevice() {
        return AppPreferences.getInstance().get("", Device.class);
    }

    public static String getApiToken() {
        return AppPreferences.getInstance().getString("SOLGC_API_TOKEN", "");
    }

    public static String getClientUid() {
        return AppPreferences.getInstance().getString("SOLGC_CLIENT_UID", "");
    }

    // Not named getUser(): the framework's Context has a getUser() of its own, which a static method may not hide.
    public static User getCurrentUser() {
        return AppPreferences.getInstance().get("SOLGC_USER", User.class);
    }

    public void bindPrinterService() {
        PrinterBinder.bind(this, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                srPrinter = SrPrinter.Stub.asInterface(service);

                Log.d("SR_PRINTER", "Sr printer binded LIB");
                try {
                    srPrinter.printText("Sr printer binded with LIB \n");
                } catch (Exception ex) {
                    Log.d("SR_PRINTER", ex.getMessage() + " " + ex.getStackTrace()[0].getFileName() + " " + ex.getStackTrace()[0].getLineNumber());
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("SR_PRINTER", name.getClassName());
            }

            @Override
            public void onBindingDied(ComponentName name) {
                Log.d("SR_PRINTER", name.getClassName());
            }

            @Override
            public void onNullBinding(ComponentName name) {
                Log.d("SR_PRINTER", name.getClassName());
            }
        });

        if (srPrinter == null) {
            Intent intent = new Intent();
            intent.setClassName("recieptservice.com.recieptservice", "recieptservice.com.recieptservice.service.PrinterService");

            bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    srPrinter = SrPrinter.Stub.asInterface(service);

                    Log.d("SR_PRINTER", "Sr printer binded CN");

                    try {
                        srPrinter.printText("Sr printer binded with component name \n");
                    } catch (Exception ex) {
                        Log.d("SR_PRINTER", ex.getMessage() + " " + ex.getStackTrace()[0].getFileName() + " " + ex.getStackTrace()[0].getLineNumber());
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.d("SR_PRINTER", name.getClassName());
                }

                @Override
                public void onBindingDied(ComponentName name) {
                    Log.d("SR_PRINTER", name.getClassName());
                }

                @Override
                public void onNullBinding(ComponentName name) {
                    Log.d("SR_PRINTER", name.getClassName());
                }
            }, BIND_AUTO_CREATE);
        }
    }

    private void syncCategory(final Category category, boolean create) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("name", category.name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<Category> apiCall = null;

        if (create) {
            apiCall = apiService.createCategory(getApiToken(), getClientUid(), jsonObject.toString());
        } else {
            apiCall = apiService.updateCategory(getApiToken(), getClientUid(), category.id.intValue(), jsonObject.toString());
        }

        if (apiCall != null) {
            apiCall.enqueue(new Callback<Category>() {
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                    if (response.isSuccessful()) {
                        category.sync = true;
                        category.id = response.body().id;
                        BoxProvider.getCategoryBox().put(category);
                    }
                }

                @Override
                public void onFailure(Call<Category> call, Throwable t) {

                }
            });
        }
    }

    private void fetchCategories() {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<List<Category>> apiCall = apiService.fetchCategoryList(getApiToken(), getClientUid());

        apiCall.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {

                    try {
                        BoxProvider.getCategoryBox().put(response.body());
                    } catch (Exception ex) {
                        // do nothing about this and leave it like that
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {

            }
        });
    }

    private void fetchCustomers() {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<List<Customer>> apiCall = apiService.fetchCustomerList(AppPreferences.getInstance().getString("SOLGC_API_TOKEN", ""), AppPreferences.getInstance().getString("SOLGC_CLIENT_UID", ""));

        apiCall.enqueue(new Callback<List<Customer>>() {
            @Override
            public void onResponse(Call<List<Customer>> call, Response<List<Customer>> response) {
                if (response.isSuccessful()) {

                    try {
                        BoxProvider.getCustomerBox().put(response.body());
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void onFailure(Call<List<Customer>> call, Throwable t) {

            }
        });
    }

    private void fetchMethods() {

        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<List<Method>> apiCall = apiService.fetchMethodList(AppPreferences.getInstance().getString("SOLGC_API_TOKEN", ""), AppPreferences.getInstance().getString("SOLGC_CLIENT_UID", ""));

        apiCall.enqueue(new Callback<List<Method>>() {
            @Override
            public void onResponse(Call<List<Method>> call, Response<List<Method>> response) {
                if (response.isSuccessful()) {
                    try {
                        BoxProvider.getMethodBox().put(response.body());
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Method>> call, Throwable t) {

            }
        });
    }

    private void fetchProducts() {

        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<List<Product>> apiCall = apiService.fetchProductList(getApiToken(), getClientUid());

        apiCall.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                try {
                    if (response.isSuccessful()) {

                        List<Product> products = response.body();

                        for (Product product : products) {
                            product.storePrice = product.price;
                            product.minPrice = product.price;
                            product.status = false;

                            BoxProvider.getProductBox().put(product);
                        }
                    } else {
                        if (response.code() == 401) {
                            AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", true);

                            refreshTokenIfNeeded();
                        }
                    }

                } catch (Exception ex) {
                    CustomerLog.logException(ex);

                    ToastHelper.makeError(App.this.getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT, true).show();
                }

                fetchStoreProductsAsync();
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                CustomerLog.logThrowable(t);

                fetchStoreProductsAsync();
            }
        });
    }

    private void fetchRoles() {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<List<Role>> apiCall = apiService.fetchRoleList(getApiToken(), getClientUid());

        apiCall.enqueue(new Callback<List<Role>>() {
            @Override
            public void onResponse(Call<List<Role>> call, Response<List<Role>> response) {
                if (response.isSuccessful()) {
                    try {
                        BoxProvider.getRoleBox().put(response.body());
                    } catch (Exception ex) {
                        CustomerLog.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Role>> call, Throwable t) {
                CustomerLog.logThrowable(t);
            }
        });
    }

    private void fetchStoreProducts() {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<Store> apiCall = apiService.fetchStore(getApiToken(), getClientUid(), getDevice().storeId, "storeProducts");

        apiCall.enqueue(new Callback<Store>() {
            @Override
            public void onResponse(Call<Store> call, Response<Store> response) {
                if (response.isSuccessful()) {

                    try {

                        if (response.body().storeProducts != null && response.body().storeProducts.size() > 0) {
                            BoxProvider.getStoreProductBox().put(response.body().storeProducts);

                            for (StoreProduct storeProduct : response.body().storeProducts) {
                                Product product = BoxProvider.getProductBox().get(storeProduct.productId);
                                product.status = true;

                                try {
                                    product.defaultPrice = storeProduct.price;
                                    product.defaultMinPrice = storeProduct.minPrice;

                                    product.storePrice = storeProduct.price;
                                    product.minPrice = storeProduct.minPrice;

                                    product.cost = storeProduct.cost;

                                    if (App.getDevice().store.rateId == 1) {
                                        product.convertedPrice = product.price / BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                        product.convertedMinPrice = product.minPrice / BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                    } else {
                                        product.convertedPrice = product.price * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                        product.convertedMinPrice = product.minPrice * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();

                                    Log.d("PRODUCT_PRICE", ex.getMessage() + " | " + ex.getStackTrace()[0].getFileName() + " | " + ex.getStackTrace()[0].getLineNumber());

                                    CustomerLog.logException(ex);
                                }

                                BoxProvider.getProductBox().put(product);
                            }
                        }

                    } catch (Exception ex) {
                        CustomerLog.logException(ex);

                        // work around on local bases
                        List<StoreProduct> storeProducts = BoxProvider.getStoreProductBox().getAll();

                        for (StoreProduct storeProduct : storeProducts) {
                            Product product = BoxProvider.getProductBox().get(storeProduct.productId);
                            product.status = true;

                            try {
                                product.defaultPrice = storeProduct.price;
                                product.defaultMinPrice = storeProduct.minPrice;

                                product.storePrice = storeProduct.price;
                                product.minPrice = storeProduct.minPrice;

                                product.cost = storeProduct.cost;

                                if (App.getDevice().store.rateId == 1) {
                                    product.convertedPrice = product.price / BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                    product.convertedMinPrice = product.minPrice / BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                } else {
                                    product.convertedPrice = product.price * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                    product.convertedMinPrice = product.minPrice * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                                }
                            } catch (Exception ex2) {
                                ex2.printStackTrace();

                                Log.d("PRODUCT_PRICE", ex2.getMessage() + " | " + ex2.getStackTrace()[0].getFileName() + " | " + ex2.getStackTrace()[0].getLineNumber());

                                CustomerLog.logException(ex2);
                            }

                            BoxProvider.getProductBox().put(product);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Store> call, Throwable t) {
                CustomerLog.logThrowable(t);

                // fetch from local instead
                List<StoreProduct> storeProducts = BoxProvider.getStoreProductBox().getAll();

                for (StoreProduct storeProduct : storeProducts) {
                    Product product = BoxProvider.getProductBox().get(storeProduct.productId);
                    product.status = true;

                    try {
                        product.defaultPrice = storeProduct.price;
                        product.defaultMinPrice = storeProduct.minPrice;

                        product.storePrice = storeProduct.price;
                        product.minPrice = storeProduct.minPrice;

                        product.cost = storeProduct.cost;

                        if (App.getDevice().store.rateId == 1) {
                            product.convertedPrice = product.price / BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                        } else {
                            product.convertedPrice = product.price * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();

                        Log.d("PRODUCT_PRICE", ex2.getMessage() + " | " + ex2.getStackTrace()[0].getFileName() + " | " + ex2.getStackTrace()[0].getLineNumber());

                        CustomerLog.logException(ex2);
                    }

                    BoxProvider.getProductBox().put(product);
                }
            }
        });
    }

    private void syncAfterRefresh(boolean fetchMore) {
        syncAllIfReady(fetchMore);
    }

    private void syncAfterRetry(boolean fetchMore) {
        syncAllIfReady(fetchMore);
    }

    private void cancelSession() {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<Void> apiCall = apiService.logout(AppPreferences.getInstance().getString("SOLGC_API_TOKEN", ""), AppPreferences.getInstance().getString("SOLGC_CLIENT_UID", ""));

        apiCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    private void syncProduct(final Product product, boolean create) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("rate_id", product.rateId);
            jsonObject.put("groupe_id", product.groupId);
            jsonObject.put("user_id", App.getCurrentUser().id);
            jsonObject.put("name", product.name);
            jsonObject.put("category_id", product.categoryId);
            jsonObject.put("cost", product.cost);
            jsonObject.put("price", product.price);
            jsonObject.put("min_price", product.minPrice);

            if (!TextUtils.isEmpty(product.barcode)) {
                jsonObject.put("barcode", product.barcode);
            }

        } catch (Exception ex) {
            CustomerLog.logException(ex);
        }

        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<Product> apiCall = null;

        if (create) {
            apiCall = apiService.createProduct(getApiToken(), getClientUid(), jsonObject.toString());
        } else {
            apiCall = apiService.updateProduct(getApiToken(), getClientUid(), product.id.intValue(), jsonObject.toString());
        }

        if (apiCall != null) {
            apiCall.enqueue(new Callback<Product>() {
                @Override
                public void onResponse(Call<Product> call, Response<Product> response) {

                    boolean success = response.isSuccessful();

                    try {
                        if (success) {
                            product.sync = true;
                            product.id = response.body().id;

                            BoxProvider.getProductBox().put(product);

                            syncStoreProduct(product);

                            if (imageFile != null) {
                                uploadProductImage(product);
                            } else {
                                ToastHelper.makeInfo(getBaseContext(), "Données mises à jour !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // find the error message
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());

                            Toast toast = null;

                            if (jsonObject.has("message")) {
                                toast = ToastHelper.makeError(getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT, true);
                            } else {
                                toast = ToastHelper.makeError(getBaseContext(), "Impossible d'engistrer", Toast.LENGTH_SHORT, true);
                            }

                            toast.show();
                        }
                    } catch (Exception ex) {
                        CustomerLog.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<Product> call, Throwable t) {

                }
            });
        }
    }

    private void refreshToken() {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<AuthResponse> apiCall = apiService.refreshToken(getCurrentUser().uid, DeviceUtils.getDeviceId2());

        apiCall.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body().success) {
                            AppPreferences.getInstance().putString("SOLGC_API_TOKEN", response.body().token);

                            AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", false);

                            AppPreferences.getInstance().put("DATE_TOKEN", new Date());
                        } else {
                            AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", true);
                        }
                    } catch (Exception ex) {
                        CustomerLog.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                CustomerLog.logThrowable(t);
            }
        });
    }

    private void registerDevice() {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Device device = new Device(android.os.Build.MANUFACTURER, android.os.Build.MODEL, DeviceUtils.getDeviceId2(),
                DeviceUtils.getMacAddress2(), DeviceUtils.getBluetoothAddress(App.getInstance()), DeviceUtils.getIpAddress(true), DeviceUtils.getPhoneNumber(), DeviceUtils.getSimOperatorName2(), DeviceUtils.getSimCarrierId2());

        Call<AuthResponse> apiCall = apiService.registerDevice(device);

        apiCall.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().success) {

                            if (AppPreferences.getInstance().contains("")) {
                                Device device = AppPreferences.getInstance().get("", Device.class);

                                if (device.businessId != response.body().device.businessId ||
                                        device.storeId != response.body().device.storeId) {

                                    AppPreferences.getInstance().put("", response.body().device);

                                    AppPreferences.getInstance().putString("SOLGC_CLIENT_UID", response.body().device.business.prefix);

                                    AppPreferences.getInstance().remove("SOLGC_USER");

                                    BoxProvider.getProductBox().removeAll();
                                    BoxProvider.getStoreProductBox().removeAll();
                                    BoxProvider.getRateBox().removeAll();
                                    BoxProvider.getStoreRateBox().removeAll();
                                    BoxProvider.getCashReportBox().removeAll();
                                    BoxProvider.getProductReportBox().removeAll();
                                    BoxProvider.getCategoryBox().removeAll();
                                    BoxProvider.getUserBox().removeAll();

                                    long saleToSync = BoxProvider.getSaleBox().query().equal(SaleEntityInfo.syncProperty, false).build().count();

                                    if (saleToSync <= 0) {
                                        BoxProvider.getSaleProductBox().removeAll();
                                        BoxProvider.getSaleBox().removeAll();
                                    }

                                    Intent intent = new Intent(App.getAppContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    App.this.startActivity(intent);

                                } else {
                                    AppPreferences.getInstance().put("", response.body().device);

                                    AppPreferences.getInstance().putString("SOLGC_CLIENT_UID", response.body().device.business.prefix);
                                }
                            } else {

                                AppPreferences.getInstance().put("", response.body().device);

                                AppPreferences.getInstance().putString("SOLGC_CLIENT_UID", response.body().device.business.prefix);
                            }

                        } else {
                            Toast toast = ToastHelper.makeError(getBaseContext(), response.body().message, Toast.LENGTH_SHORT, true);
                            toast.show();
                        }
                    } else {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());

                        Toast toast = null;

                        if (jsonObject.has("message")) {
                            toast = ToastHelper.makeError(getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT, true);
                        } else {
                            toast = ToastHelper.makeError(getBaseContext(), "Appareil non reconnu", Toast.LENGTH_SHORT, true);
                        }

                        toast.show();
                    }
                } catch (Exception ex) {
                    ToastHelper.makeError(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT, true).show();
                }

                syncAll(false);
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                Log.d("DEBUG", t.getMessage());

                syncAll(false);

                ToastHelper.makeWarning(getBaseContext(), App.getInstance().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    private static void uploadSale(final Sale sale, boolean showMessage) {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<AuthResponse> apiCall = apiService.uploadSale(getClientUid(), sale);

        apiCall.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().success) {
                        sale.sync = true;
                        BoxProvider.getSaleBox().put(sale);

                        if (showMessage) {
                            ToastHelper.makeSuccess(App.getAppContext(), "Vente annulée", Toast.LENGTH_SHORT, true).show();
                        }
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());

                        if (jsonObject.has("message")) {
                            ToastHelper.makeError(App.getInstance(), jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                t.printStackTrace();

                Log.d("SALE_ERROR", t.getMessage());
            }
        });
    }

    public static void uploadLog(final CustomerLog customerLog) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("serial_number", customerLog.serialNumber);
                    jsonObject.put("message", customerLog.message);
                    jsonObject.put("stack_trace", customerLog.stackTrace);
                    jsonObject.put("log_date", customerLog.logDate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                Call<CustomerLog> apiCall = apiService.uploadLog(jsonObject.toString());

                apiCall.enqueue(new Callback<CustomerLog>() {
                    @Override
                    public void onResponse(Call<CustomerLog> call, Response<CustomerLog> response) {
                        try {
                            if (response.isSuccessful()) {
                                customerLog.sync = true;

                                BoxProvider.getCustomerLogBox().put(customerLog);
                            } else {
                                CustomerLog.logMessage(response.message(), response.errorBody().string());
                            }
                        } catch (Exception ex) {
                            CustomerLog.logException(ex);
                        }

                    }

                    @Override
                    public void onFailure(Call<CustomerLog> call, Throwable t) {
                        CustomerLog.logThrowable(t);
                    }
                });
            }
        });
    }

    private void updateStore(JSONObject jsonObject) {
        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<Store> apiCall = apiService.updateStore(getApiToken(),
                getClientUid(), getDevice().storeId, jsonObject.toString());

        apiCall.enqueue(new Callback<Store>() {
            @Override
            public void onResponse(Call<Store> call, Response<Store> response) {
                if (response.isSuccessful()) {
                    try {
                        Device device = getDevice();
                        device.store = response.body();

                        AppPreferences.getInstance().put("", device);

                        ToastHelper.makeInfo(getBaseContext(), "Données mises à jour !", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        CustomerLog.logException(ex);
                    }
                }

                updateStoreProductPrices();
            }

            @Override
            public void onFailure(Call<Store> call, Throwable t) {
                CustomerLog.logThrowable(t);

                updateStoreProductPrices();
            }
        });
    }

    private void updateStoreRate(StoreRate storeRate, JSONObject jsonObject) {

        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

        Call<StoreRate> apiCall = apiService.updateStoreRate(getApiToken(), getClientUid(), storeRate.id, jsonObject.toString());

        apiCall.enqueue(new Callback<StoreRate>() {
            @Override
            public void onResponse(Call<StoreRate> call, Response<StoreRate> response) {

                if (response.isSuccessful()) {
                    try {
                        BoxProvider.getStoreRateBox().put(response.body());

                        ToastHelper.makeInfo(getBaseContext(), "Données mises à jour !", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        CustomerLog.logException(ex);
                    }
                }

                updateStoreProductPrices();
            }

            @Override
            public void onFailure(Call<StoreRate> call, Throwable t) {
                CustomerLog.logThrowable(t);

                updateStoreProductPrices();
            }
        });
    }

    public static void purgeOldRecords() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes synced sales, with their products and payments, past the newest SALES_KEPT
                    if (BoxProvider.getSaleBox().count() > AmountLimits.SALES_KEPT) {
                        List<Sale> sales = BoxProvider.getSaleBox().query().orderDesc(SaleEntityInfo.idProperty).equal(SaleEntityInfo.syncProperty, true).build().find(AmountLimits.SALES_KEPT, BoxProvider.getSaleBox().count());

                        for (Sale sale : sales) {
                            BoxProvider.getSaleProductBox().query().equal(SaleProductEntityInfo.saleIdProperty, sale.id).build().remove();
                            BoxProvider.getPaymentBox().query().equal(PaymentEntityInfo.saleIdProperty, sale.id).build().remove();
                        }

                        BoxProvider.getSaleBox().remove(sales);
                    }

                    // Removes customer logs past the newest CUSTOMER_LOGS_KEPT
                    if (BoxProvider.getCustomerLogBox().count() > AmountLimits.CUSTOMER_LOGS_KEPT) {
                        List<CustomerLog> customerLogs = BoxProvider.getCustomerLogBox().query().orderDesc(CustomerLogInfo.idProperty).build().find(AmountLimits.CUSTOMER_LOGS_KEPT, BoxProvider.getCustomerLogBox().count());
                        BoxProvider.getCustomerLogBox().remove(customerLogs);
                    }
                } catch (Exception ex) {
                    CustomerLog.logException(ex);
                }
            }
        });
    }

    public static void uploadSaleAsync(final Sale sale, final boolean showMessage) {
        AsyncTask.execute(() -> uploadSale(sale, showMessage));
    }

    public void fetchGroups() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                Call<List<Group>> apiCall = apiService.fetchGroupList(getApiToken(), getClientUid());

                apiCall.enqueue(new Callback<List<Group>>() {
                    @Override
                    public void onResponse(Call<List<Group>> call, Response<List<Group>> response) {
                        try {
                            if (response.isSuccessful()) {
                                BoxProvider.getGroupBox().put(response.body());
                            }
                        } catch (Exception ex) {
                            CustomerLog.logException(ex);

                            ToastHelper.makeError(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Group>> call, Throwable t) {
                        CustomerLog.logThrowable(t);
                    }
                });
            }
        });
    }

    public void fetchProductsAsync() {
        AsyncTask.execute(() -> fetchProducts());
    }

    public void updateSalesRate(final StoreRate storeRate) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("sales_rate", storeRate.salesRate);
        } catch (Exception ex) {
            CustomerLog.logException(ex);
        }

        AsyncTask.execute(() -> updateStoreRate(storeRate, jsonObject));
    }

    public void fetchMethodsAsync() {
        AsyncTask.execute(() -> fetchMethods());
    }

    public void fetchRates() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                Call<List<Rate>> apiCall = apiService.fetchRateList(getApiToken(), getClientUid());

                apiCall.enqueue(new Callback<List<Rate>>() {
                    @Override
                    public void onResponse(Call<List<Rate>> call, Response<List<Rate>> response) {
                        try {
                            if (response.isSuccessful()) {
                                BoxProvider.getRateBox().put(response.body());
                            } else {
                                if (response.code() == 401) {
                                    AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", true);

                                    refreshTokenIfNeeded();
                                }
                            }
                        } catch (Exception ex) {
                            CustomerLog.logException(ex);

                        }

                        fetchStoreRates();
                    }

                    @Override
                    public void onFailure(Call<List<Rate>> call, Throwable t) {
                        CustomerLog.logThrowable(t);

                        fetchStoreRates();
                    }
                });
            }
        });
    }

    public void fetchRolesAsync() {
        AsyncTask.execute(() -> fetchRoles());
    }

    public void fetchStocks() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                Date date = new Date();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);

                Call<List<Stock>> apiCall = apiService.fetchStocks(getApiToken(), getClientUid(), getDevice().storeId, simpleDateFormat.format(date));

                apiCall.enqueue(new Callback<List<Stock>>() {
                    @Override
                    public void onResponse(Call<List<Stock>> call, Response<List<Stock>> response) {
                        try {
                            if (response.isSuccessful()) {
                                BoxProvider.getStockBox().put(response.body());
                            } else {
                                if (response.code() == 401) {
                                    AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", true);
                                    refreshTokenIfNeeded();
                                }
                            }
                        } catch (Exception ex) {
                            ToastHelper.makeError(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT, true).show();

                            CustomerLog.logException(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Stock>> call, Throwable t) {
                        CustomerLog.logThrowable(t);
                    }
                });
            }
        });
    }

    public void fetchStoreProductsAsync() {
        AsyncTask.execute(() -> fetchStoreProducts());
    }

    public void fetchStoreRates() {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                Call<List<StoreRate>> apiCall = apiService.fetchStoreRates(getApiToken(), getClientUid(), getDevice().storeId);

                apiCall.enqueue(new Callback<List<StoreRate>>() {
                    @Override
                    public void onResponse(Call<List<StoreRate>> call, Response<List<StoreRate>> response) {
                        try {
                            if (response.isSuccessful()) {
                                BoxProvider.getStoreRateBox().put(response.body());
                                updateStoreProductPrices();
                            } else {
                                if (response.code() == 401) {
                                    AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", true);

                                    refreshTokenIfNeeded();
                                }
                            }
                        } catch (Exception ex) {
                            CustomerLog.logException(ex);

                            ToastHelper.makeError(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT, true).show();

                            Log.d("RATE_QUERY", ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StoreRate>> call, Throwable t) {
                        CustomerLog.logThrowable(t);
                    }
                });
            }
        });
    }

    public void fetchUsers() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                Call<List<User>> apiCall = apiService.fetchUserList(getApiToken(), getClientUid());

                apiCall.enqueue(new Callback<List<User>>() {
                    @Override
                    public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                        if (response.isSuccessful()) {
                            try {
                                BoxProvider.getUserBox().put(response.body());
                            } catch (Exception ex) {
                                CustomerLog.logException(ex);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<User>> call, Throwable t) {
                        CustomerLog.logThrowable(t);
                    }
                });
            }
        });
    }

    public void updateStoreProductPrices() {
        try {
            List<StoreProduct> storeProducts = BoxProvider.getStoreProductBox().getAll();

            for (StoreProduct storeProduct : storeProducts) {
                Product product = BoxProvider.getProductBox().get(storeProduct.productId);
                product.status = true;

                try {
                    product.storePrice = storeProduct.price;
                    product.minPrice = storeProduct.minPrice;

                    product.cost = storeProduct.cost;

                    if (App.getDevice().store.rateId == 1) {
                        product.convertedPrice = product.price / BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                        product.convertedMinPrice = product.minPrice / BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                    } else {
                        product.convertedPrice = product.price * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                        product.convertedMinPrice = product.minPrice * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2).build().findFirst().salesRate;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                    Log.d("PRODUCT_PRICE", ex.getMessage() + " | " + ex.getStackTrace()[0].getFileName() + " | " + ex.getStackTrace()[0].getLineNumber());

                    CustomerLog.logException(ex);
                }

                BoxProvider.getProductBox().put(product);
            }
        } catch (Exception ex) {

        }
    }

    public void updateStoreSettings() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("rate_id", App.getDevice().store.rateId);
            jsonObject.put("phone", App.getDevice().store.phone);
            jsonObject.put("address", App.getDevice().store.address);
            jsonObject.put("email", App.getDevice().store.email);
            jsonObject.put("taxe", App.getDevice().store.taxe);
            jsonObject.put("discount", App.getDevice().store.discount);
        } catch (Exception ex) {
            CustomerLog.logException(ex);
        }

        AsyncTask.execute(() -> updateStore(jsonObject));
    }

    public SrPrinter getSrPrinter() {
        return srPrinter;
    }

    public void printSaleSr(Sale sale, boolean reprint) {

        decimalFormat = new DecimalFormat("0.00");
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.rateId).name));

        String currencyName = BoxProvider.getRateBox().get(sale.rateId).name;

        try {
            srPrinter.setTextSize(40);
            srPrinter.setBold(true);
            srPrinter.setAlignment(1);
            srPrinter.printText(sale.saleNumber + "\n");
            srPrinter.setBold(false);

            srPrinter.setTextSize(20);
            srPrinter.setAlignment(0);

            try {
                String userName = App.getCurrentUser().username.trim();

                if (userName.length() > 22) {
                    userName = userName.substring(0, 22);
                }

                srPrinter.printRow(new String[]{"Caissier", userName}, new int[]{1, 1}, new int[]{0, 2});
            } catch (Exception ex) {

            }

            try {
                String customerName = BoxProvider.getCustomerBox().get(sale.customerId).fullName.trim();

                if (customerName.length() > 22) {
                    customerName = customerName.substring(0, 22);
                }

                srPrinter.printRow(new String[]{"Client", customerName}, new int[]{1, 1}, new int[]{0, 2});
            } catch (Exception ex) {

            }

            if (sale.saleProducts != null && sale.saleProducts.size() > 0) {

                srPrinter.setAlignment(1);
                srPrinter.printText("---------------");
                srPrinter.feedLines(1);

                srPrinter.setBold(true);
                srPrinter.printRow(new String[]{"Produit", "", "Total"}, new int[]{1, 1, 1}, new int[]{0, 1, 2});
                srPrinter.setBold(false);

                for (SaleProduct saleProduct : sale.saleProducts) {
                    try {
                        String productName = saleProduct.productName;

                        if (productName.length() > 12) {
                            productName = productName.substring(0, 12);
                        }

                        srPrinter.printRow(new String[]{productName, "" + DeviceUtils.formatDecimal(saleProduct.quantity),
                                DeviceUtils.formatDecimal(saleProduct.total) + " " + currencyName}, new int[]{1, 1, 1}, new int[]{0, 1, 2});

                    } catch (Exception ex) {

                    }
                }
            }

            srPrinter.setAlignment(1);
            srPrinter.feedLines(1);
            srPrinter.printText("---------------");
            srPrinter.feedLines(1);

            srPrinter.setBold(true);

            srPrinter.printRow(new String[]{getString(R.string.sub_total), decimalFormat.format(sale.subTotal) + " " + currencyName}, new int[]{1, 1}, new int[]{0, 2});
            srPrinter.printRow(new String[]{getString(R.string.discount), decimalFormat.format(sale.discount) + "%"}, new int[]{1, 1}, new int[]{0, 2});
            srPrinter.printRow(new String[]{getString(R.string.taxe), decimalFormat.format(sale.taxe) + "%"}, new int[]{1, 1}, new int[]{0, 2});
            srPrinter.printRow(new String[]{getString(R.string.net_total), decimalFormat.format(sale.total) + " " + currencyName}, new int[]{1, 1}, new int[]{0, 2});

            srPrinter.setBold(false);

            srPrinter.setAlignment(1);
            srPrinter.feedLines(1);
            srPrinter.printText("---------------");
            srPrinter.feedLines(1);

            srPrinter.setTextSize(15);

            srPrinter.printText("Téléphone : " + App.getDevice().store.phone);

            srPrinter.feedLines(1);

            srPrinter.printText("E-mail : " + App.getDevice().store.email);

            srPrinter.feedLines(1);

            srPrinter.printText("Adresse : " + App.getDevice().store.address);

            srPrinter.feedLines(2);

            srPrinter.printBarcode(sale.saleNumber, 4, 80, 2);

            srPrinter.feedLines(4);
        } catch (Exception ex) {
            ex.printStackTrace();

            Log.d("SR_PRINTER", ex.getMessage() + " "
                    + ex.getStackTrace()[0].getFileName() + ""
                    + ex.getStackTrace()[0].getLineNumber());
        }

    }

    public void printSale(Sale sale, boolean reprint) {

        try {

            decimalFormat = new DecimalFormat("0.00");
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);

            currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.rateId).name));

            String currencyName = BoxProvider.getRateBox().get(sale.rateId).name;

            if (TextUtils.equals(App.getDevice().business.name, App.getDevice().store.name)) {
                EscPosPrinter.printLine(App.getDevice().store.name, 1, 0, 1, 1, true, false);
            } else {
                EscPosPrinter.printLine(App.getDevice().business.name, 1, 0, 1, 1, true, false);
                EscPosPrinter.printLine(App.getDevice().store.name, 1, 0, 1, 1, true, false);
            }

            EscPosPrinter.newLine();

            EscPosPrinter.printLine(sale.saleNumber, 1, 0, 1, 1, false, false);
            EscPosPrinter.printLine(new SimpleDateFormat(" dd/MMM/yyyy hh:mm a", Locale.FRANCE).format(sale.created), 30, 0, 1, 1, false, false);

            EscPosPrinter.newLine();

            if (reprint) {
                EscPosPrinter.printLine("(Duplicata)", 30, 0, 1, 1, false, false);
                EscPosPrinter.newLine();
            }

            if (sale.total < 0) {
                EscPosPrinter.printLine("(Retour)", 30, 0, 1, 1, false, false);
                EscPosPrinter.newLine();
            }

            if (!sale.status) {
                EscPosPrinter.printLine("-- Annulée --", 30, 0, 1, 1, false, false);
                EscPosPrinter.newLine();
            }

            EscPosPrinter.printLine("PRODUIT           QTE               PRIX", 30, 0, 1, 1, true, false);
            EscPosPrinter.printLine("----------------------------------------", 30, 0, 1, 1, false, false);

            for (SaleProduct saleProduct : sale.saleProducts) {

                String productName = saleProduct.productName;

                if (productName.length() > 40) {
                    productName = productName.substring(0, 40);
                }

                int len = decimalFormat.format(saleProduct.price).length();
                String space = "";

                for (int i = 18; i >= len; i--) {
                    space = space.concat(" ");
                }

                len = (saleProduct.quantity.toString().length() + 1);

                String space2 = "";

                for (int i = 13; i >= len; i--) {
                    space2 = space2.concat(" ");
                }

                EscPosPrinter.printLine("> " + productName, 30, 0, 1, 0, false, false);
                EscPosPrinter.printLine(decimalFormat.format(saleProduct.price) + space + "" + saleProduct.quantity + space2 + decimalFormat.format(saleProduct.price.doubleValue() * saleProduct.quantity.doubleValue()), 30, 0, 1, 0, false, false);
                EscPosPrinter.printLine(" ", 30, 0, 1, 0, false, false);
            }

            EscPosPrinter.printLine("----------------------------------------", 30, 0, 1, 1, false, false);

            decimalFormat = new DecimalFormat("0.00");

            String listRateName = BoxProvider.getRateBox().get(sale.rateId).name;

            EscPosPrinter.printLine(" ", 30, 0, 1, 0, false, false);

            // print subtotal
            currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.rateId).name));

            int len = decimalFormat.format(sale.subTotal).concat(" " + listRateName).length();
            String spaceSubTotal = "";

            for (int i = 30; i >= len; i--) {
                spaceSubTotal = spaceSubTotal.concat(" ");
            }

            EscPosPrinter.printLine(getString(R.string.sub_total) + spaceSubTotal + decimalFormat.format(sale.subTotal) + " " + listRateName, 30, 0, 1, 0, true, false);

            // discount
            len = decimalFormat.format(sale.discount).concat(" " + listRateName).length();
            String spaceDiscount = "";

            for (int i = 32; i >= len; i--) {
                spaceDiscount = spaceDiscount.concat(" ");
            }

            EscPosPrinter.printLine(getString(R.string.discount) + spaceDiscount + decimalFormat.format(sale.discount) + "  %", 30, 0, 1, 0, true, false);

            // taxe
            len = decimalFormat.format(sale.taxe).concat(" " + listRateName).length();
            String spaceTaxe = "";

            for (int i = 36; i >= len; i--) {
                spaceTaxe = spaceTaxe.concat(" ");
            }

            // print TAXE
            EscPosPrinter.printLine(getString(R.string.taxe) + spaceTaxe + decimalFormat.format(sale.taxe) + "  %", 30, 0, 1, 0, true, false);

            // print total
            len = decimalFormat.format(sale.total).concat(" " + listRateName).length();
            String spaceTotal = "";

            for (int i = 31; i >= len; i--) {
                spaceTotal = spaceTotal.concat(" ");
            }

            EscPosPrinter.printLine(getString(R.string.net_total) + spaceTotal + decimalFormat.format(sale.total) + " " + listRateName, 30, 0, 1, 0, true, false);

            if (sale.payments != null && sale.payments.size() > 0) {

                EscPosPrinter.printLine(" ", 30, 0, 1, 0, false, false);
                EscPosPrinter.printLine("Payments", 30, 0, 1, 1, true, false);

                for (Payment payment : sale.payments) {
                    try {
                        Rate rate = BoxProvider.getRateBox().get(payment.rateId);
                        Method method = BoxProvider.getMethodBox().get(payment.methodId);

                        currencyFormat.setCurrency(Currency.getInstance(rate.name));

                        // method
                        len = decimalFormat.format(payment.amount).concat(" " + rate.name).length();
                        String space = "";

                        for (int i = 32; i >= len; i--) {
                            space = space.concat(" ");
                        }

                        EscPosPrinter.printLine(method.name + space + decimalFormat.format(payment.amount) + " " + rate.name,
                                30, 0, 1, 1, false, false);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.rateId).name));

                // total
                String rateName = BoxProvider.getRateBox().get(sale.rateId).name;
                EscPosPrinter.printLine(" ", 30, 0, 1, 0, false, false);
                EscPosPrinter.printLine("---------------", 30, 0, 1, 1, true, false);
                len = decimalFormat.format(sale.total + sale.change).concat(" " + rateName).length();
                String space1 = "";

                for (int i = 30; i >= len; i--) {
                    space1 = space1.concat(" ");
                }

                try {
                    len = decimalFormat.format(sale.total + sale.change).concat(" " + rateName).length();
                    String space2 = "";

                    for (int i = 30; i >= len; i--) {
                        space2 = space2.concat(" ");
                    }

                    EscPosPrinter.printLine(getString(R.string.total_received) + space2 + decimalFormat.format(sale.total + sale.change) + " " + rateName,
                            30, 0, 1, 0, true, false);

                    len = decimalFormat.format(sale.change / sale.changeRate).concat(" " + rateName).length();

                    String space3 = "";

                    for (int i = 27; i >= len; i--) {
                        space3 = space3.concat(" ");
                    }

                    String changeRateName = BoxProvider.getRateBox().get(sale.changeRateId).name;

                    currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.changeRateId).name));

                    EscPosPrinter.printLine(getString(R.string.given) + space3 + decimalFormat.format(sale.change / sale.changeRate) + " " + changeRateName,
                            30, 0, 1, 0, true, false);

                } catch (Exception ex) {
                }
            }

            try {

                EscPosPrinter.newLine();
                EscPosPrinter.printLine("Téléphone : " + App.getDevice().store.phone, 20, 0, 1, 1, false, false);
                EscPosPrinter.printLine("E-mail : " + App.getDevice().store.email, 20, 0, 1, 1, false, false);
                EscPosPrinter.printLine("Adresse : " + App.getDevice().store.address, 20, 0, 1, 1, false, false);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Bitmap barcode = generateBarcode(sale.saleNumber, BarcodeFormat.CODE_128, 360, 80);

            if (barcode != null) {
                EscPosPrinter.newLine();
                EscPosPrinter.printImage(barcode);
            }

            EscPosPrinter.newLine();
            EscPosPrinter.newLine();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printSaleThermal(Sale sale, boolean reprint) {

        try {

            decimalFormat = new DecimalFormat("0.00");
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);

            currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.rateId).name));
            String currencyName = BoxProvider.getRateBox().get(sale.rateId).name;

            printerService.setAlignment(1, srPrinterCallback);
            printerService.feedLines(1, srPrinterCallback);

            printerService.setTextSize(35, srPrinterCallback);
            printerService.printText(sale.saleNumber, srPrinterCallback);

            printerService.feedLines(2, srPrinterCallback);

            printerService.setTextSize(20, srPrinterCallback);
            printerService.setAlignment(1, srPrinterCallback);

            if (sale.total < 0) {
                printerService.printText("Retour", srPrinterCallback);
                printerService.feedLines(2, srPrinterCallback);
            }

            try {
                String userName = App.getCurrentUser().username.trim();

                if (userName.length() > 22) {
                    userName = userName.substring(0, 22);
                }

                printerService.printRow(new String[]{"Caissier", userName}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);
            } catch (Exception ex) {

            }

            try {
                String customerName = BoxProvider.getCustomerBox().get(sale.customerId).fullName.trim();

                if (customerName.length() > 22) {
                    customerName = customerName.substring(0, 22);
                }

                printerService.printRow(new String[]{"Client", customerName}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);
            } catch (Exception ex) {

            }

            printerService.setAlignment(1, srPrinterCallback);

            if (sale.saleProducts != null && sale.saleProducts.size() > 0) {

                printerService.setAlignment(1, srPrinterCallback);
                printerService.printText("---------------", srPrinterCallback);
                printerService.feedLines(1, srPrinterCallback);

                printerService.printRow(new String[]{"Produit", "Total"}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);

                for (SaleProduct saleProduct : sale.saleProducts) {
                    try {

                        printerService.printRow(new String[]{"" + DeviceUtils.formatDecimal(saleProduct.quantity) + ") " + saleProduct.productName,
                                DeviceUtils.formatDecimal(saleProduct.total) + " " + currencyName}, new int[]{22, 15}, new int[]{0, 2}, srPrinterCallback);

                    } catch (Exception ex) {

                    }
                }

            }

            decimalFormat = new DecimalFormat("0.00");
            printerService.printBytes(new byte[]{}, srPrinterCallback);
            printerService.feedLines(2, srPrinterCallback);

            printerService.printRow(new String[]{getString(R.string.sub_total), decimalFormat.format(sale.subTotal) + " " + currencyName}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);
            printerService.printRow(new String[]{getString(R.string.discount), decimalFormat.format(sale.discount) + "%"}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);
            printerService.printRow(new String[]{getString(R.string.taxe), decimalFormat.format(sale.taxe) + "%"}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);
            printerService.printRow(new String[]{getString(R.string.net_total), decimalFormat.format(sale.total) + " " + currencyName}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);

            printerService.printBytes(new byte[]{}, srPrinterCallback);

            if (sale.payments != null && sale.payments.size() > 0) {

                printerService.setAlignment(1, srPrinterCallback);
                printerService.feedLines(1, srPrinterCallback);
                printerService.printText("---------------", srPrinterCallback);
                printerService.feedLines(2, srPrinterCallback);
                printerService.printText("Payments", srPrinterCallback);
                printerService.feedLines(1, srPrinterCallback);

                for (Payment payment : sale.payments) {
                    try {
                        Rate rate = BoxProvider.getRateBox().get(payment.rateId);
                        Method method = BoxProvider.getMethodBox().get(payment.methodId);

                        currencyFormat.setCurrency(Currency.getInstance(rate.name));

                        printerService.printRow(new String[]{method.name,
                                decimalFormat.format(payment.amount) + " " + rate.name}, new int[]{12, 25}, new int[]{0, 2}, srPrinterCallback);

                    } catch (Exception ex) {

                    }
                }

                currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.rateId).name));

                String rateName = BoxProvider.getRateBox().get(sale.rateId).name;

                printerService.setAlignment(1, srPrinterCallback);

                printerService.printText("---------------", srPrinterCallback);
                printerService.feedLines(1, srPrinterCallback);

                if (sale.total > 0) {
                    printerService.printRow(new String[]{getString(R.string.total_received),
                            decimalFormat.format(sale.total + sale.change) + " " + rateName}, new int[]{15, 22}, new int[]{0, 2}, srPrinterCallback);
                } else {
                    printerService.printRow(new String[]{getString(R.string.total_given),
                            decimalFormat.format(sale.total + sale.change) + " " + rateName}, new int[]{15, 22}, new int[]{0, 2}, srPrinterCallback);
                }

                try {
                    String changeRateName = BoxProvider.getRateBox().get(sale.changeRateId).name;

                    currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.changeRateId).name));

                    printerService.printRow(new String[]{getString(R.string.given),
                            decimalFormat.format((sale.change / sale.changeRate)) + " " + changeRateName}, new int[]{15, 22}, new int[]{0, 2}, srPrinterCallback);

                    printerService.feedLines(1, srPrinterCallback);
                } catch (Exception ex) {

                }
            }

            try {
                printerService.setTextSize(15, srPrinterCallback);
                printerService.setAlignment(1, srPrinterCallback);

                printerService.feedLines(1, srPrinterCallback);

                printerService.printText("Téléphone : " + App.getDevice().store.phone, srPrinterCallback);

                printerService.feedLines(1, srPrinterCallback);

                printerService.printText("E-mail : " + App.getDevice().store.email, srPrinterCallback);

                printerService.feedLines(1, srPrinterCallback);

                printerService.printText("Adresse : " + App.getDevice().store.address, srPrinterCallback);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            printerService.setAlignment(1, srPrinterCallback);
            printerService.feedLines(1, srPrinterCallback);
            printerService.printBarcode(sale.saleNumber, 8, 50, 300, 2, srPrinterCallback);
            printerService.feedLines(4, srPrinterCallback);
            printerService.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printProductReport(Calendar dateStart, Calendar dateEnd, List<ProductReport> productReports) {
        try {
            decimalFormat = new DecimalFormat("0");
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);

            String rateName = BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue()).name;

            // print header
            EscPosPrinter.printLine(getString(R.string.product_report), 1, 0, 1, 1, true, false);
            EscPosPrinter.printLine("- " + App.getCurrentUser().username.trim() + " -", 1, 0, 1, 1, true, false);

            EscPosPrinter.newLine();

            if (DeviceUtils.hoursBetween(dateEnd.getTime(), dateStart.getTime()) <= 25) {
                EscPosPrinter.printLine(new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE).format(dateStart.getTime()), 30, 0, 1, 1, false, false);
            } else {
                EscPosPrinter.printLine(new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE).format(dateStart.getTime()) + "" + new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE).format(dateEnd.getTime()), 30, 0, 1, 1, false, false);
            }

            decimalFormat.setMaximumFractionDigits(2);

            // body
            EscPosPrinter.newLine();
            EscPosPrinter.printLine("Prod/Serv           Qte            Total", 30, 0, 1, 1, false, false);
            EscPosPrinter.printLine("----------------------------------------", 30, 0, 1, 1, false, false);

            Double total = 0D;

            for (ProductReport productReport : productReports) {

                rateName = BoxProvider.getRateBox().get(productReport.rateId).name;

                String productName = BoxProvider.getProductBox().get(productReport.productId).name;

                if (productName.length() > 13) {
                    productName = productName.substring(0, 13);
                }

                Integer len = productName.length();
                String space = "";

                for (int i = 19; i >= len; i--) {
                    space = space.concat(" ");
                }

                len = productReport.quantity.toString().length();
                String space2 = "";

                for (int i = 11; i >= len; i--) {
                    space2 = space2.concat(" ");
                }

                EscPosPrinter.printLine(productName + space + productReport.quantity + space2 + decimalFormat.format(productReport.total).concat(" " + rateName),
                        30, 0, 1, 0, false, false);

                total += productReport.total;
            }

            int totalLen = total.toString().length();
            String spaceTotal = "";

            for (int i = 31; i >= totalLen; i--) {
                spaceTotal = spaceTotal.concat(" ");
            }

            // summary
            EscPosPrinter.newLine();
            EscPosPrinter.printLine("----------------------------------------", 30, 0, 1, 1, false, false);
            EscPosPrinter.printLine("Grand total" + spaceTotal + decimalFormat.format(total).concat(" " + rateName), 30, 0, 1, 1, false, false);

            EscPosPrinter.newLine();
            EscPosPrinter.newLine();
            EscPosPrinter.printLine("___________________________________", 30, 0, 1, 1, false, false);
            EscPosPrinter.printLine("Signature superviseur", 30, 0, 1, 1, false, false);

            EscPosPrinter.newLine();
            EscPosPrinter.newLine();

        } catch (Exception ex) {

        }
    }

    public void printCashReportStub(Calendar dateStart, Calendar dateEnd, List<CashReport> cashReports, Long successCount, Long canceledCount, Long totalCount) {

    }

    public void printCashReport(Calendar dateStart, Calendar dateEnd, List<CashReport> cashReports, Long successCount, Long canceledCount, Long totalCount) {
        try {
            decimalFormat = new DecimalFormat("0");
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);

            // print header
            EscPosPrinter.printLine(getString(R.string.turnover), 1, 0, 1, 1, true, false);
            EscPosPrinter.printLine("- " + App.getCurrentUser().username.trim() + " -", 1, 0, 1, 1, true, false);

            EscPosPrinter.newLine();

            if (DeviceUtils.hoursBetween(dateEnd.getTime(), dateStart.getTime()) <= 25) {
                EscPosPrinter.printLine(new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE).format(dateStart.getTime()), 30, 0, 1, 1, false, false);
            } else {
                EscPosPrinter.printLine(new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE).format(dateStart.getTime()) + "" + new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE).format(dateEnd.getTime()), 30, 0, 1, 1, false, false);
            }

            // body
            EscPosPrinter.printLine("----------------------------------------", 30, 0, 1, 1, false, false);
            EscPosPrinter.newLine();

            int len = String.valueOf(successCount).length();
            String space2 = "";

            // successful sales
            for (int i = 26; i >= len; i--) {
                space2 = space2.concat(" ");
            }

            EscPosPrinter.printLine(getString(R.string.successful_sales) + space2 + decimalFormat.format(successCount), 30, 0, 1, 0, false, false);

            // failed sales
            len = String.valueOf(canceledCount).length();
            space2 = "";

            for (int i = 26; i >= len; i--) {
                space2 = space2.concat(" ");
            }

            EscPosPrinter.printLine(getString(R.string.failed_sales) + space2 + decimalFormat.format(canceledCount), 30, 0, 1, 0, false, false);

            EscPosPrinter.printLine("..................", 30, 0, 1, 1, false, false);

            len = String.valueOf(totalCount).length();
            space2 = "";

            // total
            for (int i = 27; i >= len; i--) {
                space2 = space2.concat(" ");
            }

            EscPosPrinter.printLine(getString(R.string.total_sales) + space2 + decimalFormat.format(totalCount), 30, 0, 1, 0, true, false);

            EscPosPrinter.newLine();
            EscPosPrinter.printLine("----------------------------------------", 30, 0, 1, 1, false, false);

            String currentMethodName = "";

            for (CashReport cashReport : cashReports) {
                decimalFormat = new DecimalFormat("0.00");

                String rateName = BoxProvider.getRateBox().get(cashReport.rateId).name;
                String methodName = BoxProvider.getMethodBox().get(cashReport.methodId).name;

                int size = 40;

                int available = size - methodName.length() - decimalFormat.format(cashReport.amount).concat(" " + rateName).length();

                String space = "";

                if (available > 0) {
                    for (int i = 0; i <= available; i++) {
                        space = space.concat(" ");
                    }
                }

                EscPosPrinter.printLine(methodName + space + decimalFormat.format(cashReport.amount) + " " + rateName,
                        30, 0, 1, 1, false, false);

                if (!TextUtils.isEmpty(currentMethodName) && TextUtils.equals(currentMethodName, methodName)) {
                    EscPosPrinter.printLine("--------", 30, 0, 1, 0, false, false);
                }

                currentMethodName = methodName;
            }

            EscPosPrinter.newLine();
            EscPosPrinter.printLine("___________________________________", 30, 0, 1, 1, false, false);
            EscPosPrinter.printLine("Signature superviseur", 30, 0, 1, 1, false, false);

            EscPosPrinter.newLine();
            EscPosPrinter.newLine();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handleActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            if (activity instanceof SaleActivity) {
                SaleActivity saleActivity = (SaleActivity) activity;
            }
        } catch (Exception ex) {
        }
    }

    public void handleActivityPaused(Activity activity) {
    }

    public void handleActivityResumed(Activity activity) {
        try {
            if (activity instanceof SaleActivity) {
                SaleActivity saleActivity = (SaleActivity) activity;
            }
        } catch (Exception ex) {
        }
    }

    public Bitmap generateBarcode(String text, BarcodeFormat format, int widthPixels, int heightPixels)
            throws WriterException {
        Hashtable<EncodeHintType, Object> hintMap = new Hashtable<EncodeHintType, Object>();
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        MultiFormatWriter barcodeWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = barcodeWriter.encode(text, format, widthPixels,
                heightPixels, hintMap);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public void syncProductAsync(Product product, boolean create) {
        AsyncTask.execute(() -> syncProduct(product, create));
    }

    public void refreshTokenIfNeeded() {
        if (AppPreferences.getInstance().contains("SOLGC_USER") && AppPreferences.getInstance().contains("SOLGC_CLIENT_UID")) {

            if (AppPreferences.getInstance().getBoolean("SHOULD_REFRESH_TOKEN", false) || !AppPreferences.getInstance().contains("DATE_TOKEN")) {
                AsyncTask.execute(() -> refreshToken());
            } else {
                Log.d("TOKEN_DATE_DIFFERENCE", DeviceUtils.secondsBetween(new Date(), AppPreferences.getInstance().get("DATE_TOKEN", Date.class)) + "");
                if (DeviceUtils.secondsBetween(new Date(), AppPreferences.getInstance().get("DATE_TOKEN", Date.class)) < 1800) {
                    Log.d("CLOSE_REFRESH", "clode");
                } else {
                    AsyncTask.execute(() -> refreshToken());
                }
            }
        }
    }

    public void registerDeviceAsync() {
        AsyncTask.execute(() -> registerDevice());
    }

    public void cancelSessionAsync() {
        AsyncTask.execute(() -> cancelSession());
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void syncCategoryAsync(final Category category, boolean create) {
        AsyncTask.execute(() -> syncCategory(category, create));
    }

    public void syncStoreProduct(final Product product) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("store_id", App.getDevice().storeId);
                    jsonObject.put("product_id", product.id);
                    jsonObject.put("cost", product.cost);
                    jsonObject.put("price", product.storePrice);
                    jsonObject.put("min_price", product.minPrice);
                } catch (Exception ex) {
                    CustomerLog.logException(ex);
                }

                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                Call<StoreProduct> apiCall = null;

                if (BoxProvider.getStoreProductBox().query().equal(StoreProductInfo.productId, product.id).equal(StoreProductInfo.storeId, App.getDevice().storeId).build().count() > 0) {
                    apiCall = apiService.updateStoreProduct(getApiToken(), getClientUid(), BoxProvider.getStoreProductBox().query().equal(StoreProductInfo.productId, product.id).equal(StoreProductInfo.storeId, App.getDevice().storeId).build().findFirst().id.intValue(), jsonObject.toString());
                } else {
                    apiCall = apiService.createStoreProduct(getApiToken(), getClientUid(), jsonObject.toString());
                }

                if (apiCall != null) {
                    apiCall.enqueue(new Callback<StoreProduct>() {
                        @Override
                        public void onResponse(Call<StoreProduct> call, Response<StoreProduct> response) {
                            if (response.isSuccessful()) {

                                try {
                                    BoxProvider.getStoreProductBox().put(response.body());
                                } catch (Exception ex) {

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<StoreProduct> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }

    public void fetchCategoriesAsync() {
        AsyncTask.execute(() -> fetchCategories());
    }

    public void syncAll(boolean fetchMore) {

        if (AppPreferences.getInstance().contains("DATE_TOKEN")) {
            Log.d("TOKEN_DATE_DIFFERENCE", DeviceUtils.secondsBetween(new Date(), AppPreferences.getInstance().get("DATE_TOKEN", Date.class)) + "");

            if (DeviceUtils.secondsBetween(new Date(), AppPreferences.getInstance().get("DATE_TOKEN", Date.class)) < 1800) {
                syncAllIfReady(fetchMore);
            } else {
                refreshTokenIfNeeded();

                new Handler(Looper.getMainLooper()).postDelayed(() -> syncAfterRefresh(fetchMore), 4000);
            }
        } else {
            refreshTokenIfNeeded();

            new Handler(Looper.getMainLooper()).postDelayed(() -> syncAfterRetry(fetchMore), 4000);
        }
    }

    public void syncAllIfReady(boolean fetchMore) {
        if (App.getDevice() != null) {
            if (fetchMore) {
                fetchGroups();
                fetchRolesAsync();
                fetchMethodsAsync();
                fetchCustomersAsync();
                fetchCategoriesAsync();
                fetchUsers();
            }

            fetchProductsAsync();
            fetchRates();
            fetchStocks();
        }
    }

    public void fetchCustomersAsync() {
        AsyncTask.execute(() -> fetchCustomers());
    }

    public void uploadProductImage(final Product product) {

        try {
            RequestBody requestBody = RequestBody.create(getImageFile(), MediaType.parse("image/*"));

            new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", imageFile.getName(), requestBody)
                    .build();

            final MultipartBody.Part part = MultipartBody.Part.createFormData("image", getImageFile().getName(), requestBody);

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);

                    Call<Product> apiCall = apiService.uploadProductImage(getApiToken(), getClientUid(), product.id, part);

                    apiCall.enqueue(new Callback<Product>() {
                        @Override
                        public void onResponse(Call<Product> call, Response<Product> response) {
                            if (response.isSuccessful()) {
                                product.imageUrl = response.body().imageUrl;

                                BoxProvider.getProductBox().put(product);

                                imageFile = null;

                                ToastHelper.makeInfo(getBaseContext(), "Données mises à jour !", Toast.LENGTH_SHORT).show();
                            } else {
                                imageFile = null;

                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());

                                    if (jsonObject.has("message")) {
                                        ToastHelper.makeError(getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();
                                    } else {
                                        ToastHelper.makeError(getBaseContext(), "Impossible d'engistrer l'image", Toast.LENGTH_SHORT, true).show();
                                    }
                                } catch (Exception ex) {
                                    CustomerLog.logException(ex);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Product> call, Throwable t) {
                            imageFile = null;
                            ToastHelper.makeError(getBaseContext(), t.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    });
                }
            });
        } catch (Exception ex) {
            imageFile = null;
            ex.printStackTrace();
        }
    }

}
