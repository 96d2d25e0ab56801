/*
 * Builds each unsynced sale for upload by attaching the payments and sale products whose saleId
 * matches its id, then hands it to App.uploadSaleAsync. The Handler posts run on the thread that
 * called onStartCommand, while the store reads and the upload calls run in an AsyncTask. A restart
 * cancels the pending run before posting a new one, and onDestroy cancels it.
 */
package com.drarano.keslakay.Services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.device.BoxProvider;

import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.PaymentEntityInfo;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.SaleProductEntityInfo;
import com.drarano.keslakay.Models.SaleEntityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Started service that passes stored sales, with their payments and sale products attached, to
 * App.uploadSaleAsync. It runs 15 s after start and then every 20 minutes.
 */
public class SyncService extends Service {
    public Handler handler = null;
    public static Runnable repeatRunnable;

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without this removal, a restart would leave the earlier run posted, and two loops would
        // sync side by side.
        if (handler != null) handler.removeCallbacks(repeatRunnable);
        handler = new Handler();
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                syncSales();
                // 20 * 60 * 1000 ms is 20 minutes between passes.
                handler.postDelayed(repeatRunnable, 20 * 60 * 1000);
            }
        };
        handler.postDelayed(repeatRunnable, 15000);

        // START_STICKY asks the system to restart the service if it is killed; the intent, which
        // may then be null, is not read.
        return START_STICKY;
    }

    public void syncSales() {
        Log.d("SOLGC_SYNC_SERVICE", "SYNCING...");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<Sale> toSynkSales = new ArrayList<>();

                // At most four sales whose sync flag is false are taken per pass, from the start
                // of the query result.
                toSynkSales.addAll(BoxProvider.getSaleBox().query().equal(SaleEntityInfo.syncProperty,
                        false).build().find(0, 4));
                if (toSynkSales.size() > 0) {
                    for (Sale sale : toSynkSales) {
                        // Both lists are replaced, not appended to, so each sale carries exactly
                        // the rows stored for it at this moment.
                        sale.payments = new ArrayList<>();
                        for (Payment payment : BoxProvider.getPaymentBox().query().equal
                                (PaymentEntityInfo.saleIdProperty, sale.id).build().find()) {
                            sale.payments.add(payment);
                        }
                        sale.saleProducts = new ArrayList<>();
                        for (SaleProduct saleProduct : BoxProvider.getSaleProductBox().query().equal
                                (SaleProductEntityInfo.saleIdProperty, sale.id).build().find()) {
                            sale.saleProducts.add(saleProduct);
                        }
                        App.uploadSaleAsync(sale, false);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        if (handler != null) handler.removeCallbacks(repeatRunnable);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
