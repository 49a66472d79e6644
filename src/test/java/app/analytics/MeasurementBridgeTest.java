/*
 * Checks that MeasurementBridge passes each call through an l0_2 built over a MeasurementService:
 * the service's fields are seeded, then read back through the bridge's getters, event ids, logged
 * events and user properties. A second test builds l0_2 with no service and checks that an event
 * id is still produced locally.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.android.gms.internal.measurement.l0_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {
    /**
     * Bundle shape used for a conditional user property: origin, name and value.
     */
    private static Bundle property(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", "app");
        bundle.putString("name", name);
        bundle.putString("value", value);
        return bundle;
    }

    @Test
    public void eachCallReachesTheService() {
        MeasurementService service = new MeasurementService();
        service.appInstanceId = "instance";
        service.screenClass = "class";
        service.screenName = "screen";
        service.gmpAppId = "gmp";
        MeasurementBridge bridge = new MeasurementBridge(new l0_2(service));
        assertEquals("instance", bridge.getAppInstanceId());
        assertEquals("class", bridge.getCurrentScreenClass());
        assertEquals("screen", bridge.getCurrentScreenName());
        assertEquals("gmp", bridge.getGmpAppId());
        // Event ids start at 1 and rise by one per call.
        assertEquals(1L, bridge.generateEventId());
        assertEquals(2L, bridge.generateEventId());
        assertEquals(l0_2.MAX_USER_PROPERTIES, bridge.getMaxUserProperties("app"));

        bridge.logEvent("app", "plain", new Bundle());
        bridge.logEventTimed("app", "timed", new Bundle());
        assertEquals("plain", service.events.get(0).getString("name"));
        assertFalse(service.events.get(0).getBoolean("timed"));
        assertTrue(service.events.get(1).getBoolean("timed"));

        // One property set here shows up as the single conditional property and as user property
        // q1 with value v2.
        bridge.setConditionalUserProperty(property("q1", "v2"));
        assertEquals(1, bridge.getConditionalUserProperties(null, null).size());
        assertEquals("v2", bridge.getUserProperties("app", null, false).get("q1"));
    }

    @Test
    public void withoutServiceEventIdIsMadeLocally() {
        // No service is passed, so generateEventId has nothing to answer it.
        l0_2 measurement = new l0_2(null);
        // No answer within the wait: the local fallback counts the id it makes.
        new MeasurementBridge(measurement).generateEventId();
        assertEquals(1, measurement.d);
    }
}
