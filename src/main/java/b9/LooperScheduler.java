package b9;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.Subscriptions;

class LooperScheduler extends Scheduler {
    private final Handler a;

    LooperScheduler(Looper looper) {
        this.a = new Handler(looper);
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new LooperScheduler.HandlerWorker(a);
    }

    static class HandlerWorker extends Scheduler.Worker {
        private final Handler f;
        private volatile boolean h;
        private final RxAndroidSchedulersHook g;

        HandlerWorker(Handler handler) {
            this.f = handler;
            this.g = RxAndroidPlugins.getInstance().getSchedulersHook();
        }

        @Override
        public boolean isUnsubscribed() {
            return h;
        }

        @Override
        public void unsubscribe() {
            // The flag is set before removal, so schedule() calls that follow return early.
            this.h = true;
            // This removes every message whose obj is this worker, which is the token schedule() sets.
            f.removeCallbacksAndMessages(this);
        }

        @Override
        public Subscription schedule(Action0 action) {
            // Schedules with zero delay.
            return this.schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
            if(h) {
                return Subscriptions.unsubscribed();
            } else {
                // The action is passed through the hook's onSchedule before it is wrapped.
                action = g.onSchedule(action);
                LooperScheduler.ScheduledAction scheduledRunnable = new LooperScheduler.ScheduledAction(action, f);
                Message message = Message.obtain(f, scheduledRunnable);
                // Tagging the message with this worker lets unsubscribe() remove it by token.
                message.obj = this;
                // toMillis truncates, so 2 SECONDS becomes 2000 and 500 MICROSECONDS becomes 0.
                f.sendMessageDelayed(message, unit.toMillis(delay));
                // This second check covers unsubscribe() running between the first check and the send.
                if(h) {
                    f.removeCallbacks(scheduledRunnable);
                    return Subscriptions.unsubscribed();
                } else {
                    return scheduledRunnable;
                }
            }
        }
    }

    static final class ScheduledAction implements Runnable, Subscription {
        private final Action0 f;
        private final Handler g;
        private volatile boolean h;

        ScheduledAction(Action0 action, Handler handler) {
            this.f = action;
            this.g = handler;
        }

        @Override
        public boolean isUnsubscribed() {
            return h;
        }

        @Override
        public void unsubscribe() {
            h = true;
            // Removes only pending posts of this runnable. A run already in progress continues.
            g.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                f.call();
            } catch (Throwable thrown) {
                IllegalStateException wrapped;
                if(thrown instanceof OnErrorNotImplementedException) {
                    // Both branches wrap the error, and only the message differs for OnErrorNotImplementedException.
                    wrapped = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", thrown);
                } else {
                    wrapped = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", thrown);
                }

                RxJavaPlugins.getInstance().getErrorHandler().handleError(wrapped);
                Thread thread = Thread.currentThread();
                // After the error handler, the wrapped error is handed to the current thread's
                // uncaught-exception handler.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, wrapped);
            }
        }
    }
}
