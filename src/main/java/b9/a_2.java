/*
 * Keeps one lazily created, process-wide Scheduler for the main thread, which b() returns. a()
 * runs a compare-and-set loop so that racing threads settle on a single instance. A thread that
 * loses the race drops the instance it built and returns the winner's.
 */
package b9;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;

public final class a_2 {
    private static final AtomicReference<a_2> b = new AtomicReference<a_2>();
    private final Scheduler a;

    private a_2() {
        Scheduler hookScheduler = RxAndroidPlugins.getInstance().getSchedulersHook().getMainThreadScheduler();
        // The hook's scheduler wins if non-null, else a LooperScheduler on the main looper is
        // used.
        a = hookScheduler != null ? hookScheduler : new LooperScheduler(Looper.getMainLooper());
    }

    private static a_2 a() {
        AtomicReference<a_2> reference = b;
        while(true) {
            a_2 current = (a_2)reference.get();
            if(current != null) {
                return current;
            }

            // Under contention this constructor can run more than once, and it queries the hook
            // again on each attempt.
            current = new a_2();
            if(reference.compareAndSet((a_2)null, current)) {
                return current;
            }
        }
    }

    public static Scheduler b() {
        return a().a;
    }
}
