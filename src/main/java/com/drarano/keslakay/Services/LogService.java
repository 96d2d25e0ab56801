/*
 * Started service that, 15 seconds after each start and then every 20 minutes, reads up to four
 * customer log entries whose sync flag is false from the local store and passes each one to
 * App.uploadLog on a background thread. The Handler loop runs on the thread that called
 * onStartCommand. Each start cancels the pending run before posting a new one, and onDestroy
 * cancels it.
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
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.CustomerLogInfo;

import java.util.List;

public class LogService extends Service {
    public Handler handler = null;
    public static Runnable repeatRunnable;

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler != null) handler.removeCallbacks(repeatRunnable);
        handler = new Handler();
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                syncLogs();
                // Reposting from inside the run is what makes the loop repeat; 20 * 60 * 1000 ms
                // is 20 minutes.
                handler.postDelayed(repeatRunnable, 20 * 60 * 1000);
            }
        };
        handler.postDelayed(repeatRunnable, 15000);

        return START_STICKY;
    }

    public void syncLogs() {
        Log.d("SOLGC_LOG_SERVICE", "SYNCING...");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // find(0, 4) returns at most four matches, starting from the first; the rest
                    // wait for later passes.
                    List<CustomerLog> logs = BoxProvider.getCustomerLogBox().query()
                            .equal(CustomerLogInfo.syncProperty, false).build().find(0, 4);
                    for (CustomerLog log : logs) {
                        App.uploadLog(log);
                    }
                } catch (Exception e) {
                    // A failure ends this pass only; the next scheduled run queries again.
                    CustomerLog.logException(e);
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
