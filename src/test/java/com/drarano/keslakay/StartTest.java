/*
 * Checks the start path against the server from TestApp: device check-in when the app is created,
 * a check-in with a serial the server has no record of, and the login result for a right and a
 * wrong password. Each test gets a fresh TestApp and server, so device data and sign-in state
 * start over. Results that arrive asynchronously are waited for with AppHarness.await.
 */
package com.drarano.keslakay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.drarano.keslakay.UI.Activities.LoginActivity;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Account.SubscriptionFragment;

import app.device.BoxProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The program's start: device check-in, the launcher, signing in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartTest {

    @Test
    public void atStartAppRegistersTheDeviceAndKeepsItAndTheClientUid() {
        // Waits until check-in has stored the device, so the assertions below read a non-null
        // record.
        AppHarness.await(App::getDevice);

        // The record carries the serial that TestApp set through ShadowBuild and the store id 1
        // expected from the server.
        assertEquals(TestApp.SERIAL, App.getDevice().serialNumber);
        assertEquals(1, App.getDevice().storeId);
        // An empty client uid is turned into null, so the wait ends on a non-empty uid rather than
        // on the initial empty value.
        assertEquals("blk", AppHarness.await(() -> App.getClientUid().isEmpty() ? null : App.getClientUid()));
    }

    @Test
    public void checkInOfASerialTheServerDoesNotKnowShowsTheServersReasonAndStillSyncs() {
        // Signs in first, then empties the stock box, so the second wait can only pass after a
        // sync fills it again.
        AppHarness.submit(AppHarness.launch(), "manager", "gerant123");
        BoxProvider.getStockBox().removeAll();
        // Changing the serial after start makes the next check-in send a serial the server does
        // not know.
        ShadowBuild.setSerial("POS-INCONNU");

        App.getInstance().registerDeviceAsync();

        // String.valueOf turns a missing toast into "null", so startsWith never throws while the
        // wait repeats.
        AppHarness.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Appareil non reconnu : le numéro de série « POS-INCONNU »"));
        // The stock box, emptied above, filling again shows that the sync still ran after the
        // rejected check-in.
        AppHarness.await(() -> BoxProvider.getStockBox().count() > 0);
    }

    @Test
    public void managerSignsInAndTheExpiredSubscriptionShowsTheSubscriptionScreen() {
        SaleActivity sale = AppHarness.signIn("manager", "gerant123", null);

        assertEquals("manager", App.getCurrentUser().username);
        assertFalse(App.getApiToken().isEmpty());
        // The manager's subscription on the server is expired, so the sale screen shows
        // SubscriptionFragment instead of the sale view.
        assertTrue(AppHarness.shown(sale) instanceof SubscriptionFragment);
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenWithTheMessage() {
        LoginActivity login = AppHarness.submit(AppHarness.launch(), "manager", "wrong");

        assertFalse(login.isFinishing());
        // A null next started activity means the sale screen was never launched.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("Nom d'utilisateur ou mot de passe incorrect", ((TextView) login.findViewById(R.id.login_message)).getText().toString());
    }
}
