package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.Group;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.Stock;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.ApiClientFactory;
import responses.ApiResponse;
import responses.AuthResponse;
import retrofit2.Response;
import server.BackendServer;
import storage.EventBus;

/** ApiService, built by ApiClientFactory from the SOLGC_BASE_URL preference, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {
    private BackendServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, null);
        EventBus.init(RuntimeEnvironment.getApplication());
        EventBus.getInstance().putString("SOLGC_BASE_URL", server.baseUrl());
        api = ApiClientFactory.createClient().create(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Device device(String serial) {
        return new Device("SUNMI", "V2", serial, null, null, "10.0.0.5", null, null, 0);
    }

    private static String message(Response<?> response) throws Exception {
        return new JSONObject(response.errorBody().string()).getString("message");
    }

    @Test
    public void knownDeviceChecksInWithItsStoreAndBusiness() throws Exception {
        Response<AuthResponse> response = api.registerDevice(device("POS-TEST-0001")).execute();

        assertTrue(response.isSuccessful() && response.body().success);
        Device device = response.body().device;
        assertEquals(1, device.storeId);
        assertEquals("Lakay Delmas", device.store.name);
        assertEquals(10.0, device.store.taxe, 0);
        assertEquals("blk", device.business.prefix);
    }

    @Test
    public void paymentRequestAnswersUnpaidAndTheRenewalDateStaysPast() throws Exception {
        ApiResponse payment = api.requestPayment(1500, 1, 1, "POS-TEST-0001").execute().body();

        assertFalse(payment.success);
        assertEquals("2024-01-31", api.registerDevice(device("POS-TEST-0001")).execute().body().device.nextRenewalDate);
    }

    @Test
    public void uploadedSalesAreKeptAndLowerTheStock() throws Exception {
        SaleProduct line = new SaleProduct();
        line.productId = 1;
        line.quantity = 3.0;
        Sale sale = new Sale();
        sale.saleNumber = "V-0001";
        sale.storeId = 1;
        sale.createdAt = "2024-01-16 10:00:00";
        sale.status = true;
        sale.saleProducts = Collections.singletonList(line);

        assertEquals(403, api.cancelSale("other", sale).execute().code());
        assertTrue(api.cancelSale("blk", sale).execute().body().success);

        String token = api.login("manager", "gerant123", "POS-TEST-0001").execute().body().token;
        Stock stock = api.fetchStocks(token, "blk", 1, "2024-01-16").execute().body().get(0);
        assertEquals(3.0, stock.sales, 0);
        assertEquals(197.0, stock.finalStock, 0);
    }

    @Test
    public void unknownDeviceIsRefused() throws Exception {
        Response<AuthResponse> response = api.registerDevice(device("SOMEONE-ELSE")).execute();

        assertEquals(403, response.code());
        assertTrue(message(response).startsWith("Appareil non reconnu"));
    }

    @Test
    public void signInChecksThePasswordAndTheTokenOpensTheCalls() throws Exception {
        Response<AuthResponse> refused = api.login("caissier", "gerant123", "POS-TEST-0001").execute();
        assertEquals(401, refused.code());
        assertEquals("Nom d'utilisateur ou mot de passe incorrect", message(refused));
        assertEquals(401, api.fetchGroupList("", "blk").execute().code());

        AuthResponse signedIn = api.login("caissier", "caisse123", "POS-TEST-0001").execute().body();
        assertEquals(3, signedIn.user.roleId);
        assertNull(signedIn.user.password);
        Response<List<Group>> groups = api.fetchGroupList(signedIn.token, "blk").execute();
        assertEquals(2, groups.body().size());
        assertEquals(403, api.fetchGroupList(signedIn.token, "other").execute().code());

        api.logout(signedIn.token, "blk").execute();
        assertEquals(401, api.fetchGroupList(signedIn.token, "blk").execute().code());
        assertFalse(api.refreshToken(signedIn.user.uid, "POS-TEST-0001").execute().isSuccessful());
    }
}
