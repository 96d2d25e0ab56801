package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.PaymentEntityInfo;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.SaleProductEntityInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxProviderTest {

    private static SaleProduct line(long saleId, double quantity) {
        SaleProduct line = new SaleProduct();
        line.saleId = saleId;
        line.productId = 7;
        line.quantity = quantity;
        return line;
    }

    @Test
    public void saleWithItsLinesAndPaymentsIsFoundByTheSyncQueries() {
        BoxProvider.initialize(RuntimeEnvironment.getApplication());
        Sale sale = new Sale();
        sale.saleNumber = "S-0001";
        sale.total = 150.0;
        sale.created = new Date(1500L);
        Sale synced = new Sale();
        synced.sync = true;
        BoxProvider.getSaleBox().put(Arrays.asList(sale, synced));
        BoxProvider.getSaleProductBox().put(Arrays.asList(line(sale.id, 2.0), line(sale.id, 1.0), line(synced.id, 5.0)));
        Payment payment = new Payment();
        payment.saleId = sale.id;
        payment.amount = 150.0;
        BoxProvider.getPaymentBox().put(payment);

        // The queries SyncService runs: unsynced sales, then each one's payments and lines.
        List<Sale> toSync = BoxProvider.getSaleBox().query().equal(SaleEntityInfo.syncProperty, false).build().find(0, 4);
        assertEquals(1, toSync.size());
        assertEquals("S-0001", toSync.get(0).saleNumber);
        assertEquals(1500L, toSync.get(0).created.getTime());
        List<Payment> payments = BoxProvider.getPaymentBox().query().equal(PaymentEntityInfo.saleIdProperty, sale.id).build().find();
        assertEquals(150.0, payments.get(0).amount, 0.0);
        assertEquals(2, BoxProvider.getSaleProductBox().query().equal(SaleProductEntityInfo.saleIdProperty, sale.id).build().count());
        assertEquals(1, BoxProvider.getSaleBox().query().equal(SaleEntityInfo.syncProperty, true).build().count());
    }
}
