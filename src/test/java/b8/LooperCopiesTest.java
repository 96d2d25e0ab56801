/*
 * Checks where two looper-bound helpers run their work: a coroutine dispatcher built on a
 * HandlerThread's Handler, and a scheduler worker that runs on Robolectric's main looper, which is
 * advanced by hand.
 */
package b8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Scheduler;

/** The Handler coroutine dispatcher (b8) and the Looper scheduler (b9). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LooperCopiesTest {

    @Test
    public void dispatcherRunsTheBlockOnItsLooper() throws Exception {
        HandlerThread thread = new HandlerThread("printer");
        thread.start();
        a_2 dispatcher = new a_2(new Handler(thread.getLooper()), "printer");
        Looper[] ranOn = new Looper[1];
        CountDownLatch done = new CountDownLatch(1);

        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            ranOn[0] = Looper.myLooper();
            done.countDown();
        });

        // The block runs on another thread, so the latch waits for it; await returns false after
        // five seconds and the test fails instead of hanging.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertSame(thread.getLooper(), ranOn[0]);
        // The test thread is not the handler's thread, so the immediate dispatcher is expected to
        // still need a dispatch.
        assertTrue(dispatcher.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertEquals("printer.immediate", dispatcher.getImmediate().toString());
        thread.quitSafely();
    }

    @Test
    public void schedulerRunsTheActionOnTheMainLooper() {
        Scheduler.Worker worker = b9.a_2.b().createWorker();
        List<Looper> ranOn = new ArrayList<>();

        worker.schedule(() -> ranOn.add(Looper.myLooper()));
        // The delayed action is unsubscribed before the looper advances, so only the first action
        // may add to the list.
        worker.schedule(() -> ranOn.add(null), 1, TimeUnit.SECONDS).unsubscribe();
        // The paused main looper runs nothing until idled; two seconds pass the one-second delay,
        // so a cancelled action that was still queued would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(Looper.getMainLooper()), ranOn);
    }
}
