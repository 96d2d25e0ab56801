package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.drarano.keslakay.Models.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    @Test
    public void keepsTheDeviceAndAStringApart() {
        EventBus.init(RuntimeEnvironment.getApplication());
        Device device = new Device("maker", "T2", "SN-42", "mac", "bt", "ip", "sim", "operator", 3);
        device.nextRenewalDate = "2030-01-01";
        EventBus.getInstance().put("", device);
        EventBus.getInstance().put("SOLGC_SELECTED_PRINTER", "00:11:22:33:44:55");

        Device back = EventBus.getInstance().get("", Device.class);
        assertEquals("SN-42", back.serialNumber);
        assertEquals("2030-01-01", back.nextRenewalDate);
        assertEquals("00:11:22:33:44:55", EventBus.getInstance().getString("SOLGC_SELECTED_PRINTER", "00"));

        EventBus.getInstance().remove("");
        assertNull(EventBus.getInstance().get("", Device.class));
    }
}
