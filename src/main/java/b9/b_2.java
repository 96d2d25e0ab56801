package b9;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import z8.d_2;
import z8.f_2;

class b_2 extends d_2 {
    private final Handler a;

    b_2(Looper looper) {
        this.a = new Handler(looper);
    }

    @Override
    public d_2.a_2 a() {
        return new b_2.a_2(a);
    }

    static class a_2 extends d_2.a_2 {
        private final Handler f;
        private volatile boolean h;
        private final a9.b_2 g;

        a_2(Handler handler) {
            this.f = handler;
            this.g = a9.a_2.a().b();
        }

        @Override
        public boolean a() {
            return h;
        }

        @Override
        public void b() {
            // The flag is set before removal, so d() calls that follow return early.
            this.h = true;
            // This removes every message whose obj is this worker, which is the token d() sets.
            f.removeCallbacksAndMessages(this);
        }

        @Override
        public f_2 c(d9.a_2 action) {
            // Schedules with zero delay.
            return this.d(action, 0L, TimeUnit.MILLISECONDS);
        }

        public f_2 d(d9.a_2 action, long delay, TimeUnit unit) {
            if(h) {
                return n9.b_2.a();
            } else {
                // The action is passed through g.c before it is wrapped.
                action = g.c(action);
                b_2.b_3 scheduledRunnable = new b_2.b_3(action, f);
                Message message = Message.obtain(f, scheduledRunnable);
                // Tagging the message with this worker lets b() remove it by token.
                message.obj = this;
                // toMillis truncates, so 2 SECONDS becomes 2000 and 500 MICROSECONDS becomes 0.
                f.sendMessageDelayed(message, unit.toMillis(delay));
                // This second check covers b() running between the first check and the send.
                if(h) {
                    f.removeCallbacks(scheduledRunnable);
                    return n9.b_2.a();
                } else {
                    return scheduledRunnable;
                }
            }
        }
    }

    static final class b_3 implements Runnable, f_2 {
        private final d9.a_2 f;
        private final Handler g;
        private volatile boolean h;

        b_3(d9.a_2 action, Handler handler) {
            this.f = action;
            this.g = handler;
        }

        @Override
        public boolean a() {
            return h;
        }

        @Override
        public void b() {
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
                if(thrown instanceof c9.f_2) {
                    // Both branches wrap the error, and only the message differs for c9.f_2.
                    wrapped = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", thrown);
                } else {
                    wrapped = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", thrown);
                }

                l9.d_2.b().a().a(wrapped);
                Thread thread = Thread.currentThread();
                // After the l9 call, the wrapped error is handed to the current thread's
                // uncaught-exception handler.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, wrapped);
            }
        }
    }
}
