// Stand-in for the measurement SDK's event logger (nothing is sent anywhere): keeps the user
// properties set and the events logged, in order.
package analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public class EventRecorder {
    public final HashMap<String, Object> userProperties = new HashMap<>();
    public final ArrayList<Pair<String, Bundle>> events = new ArrayList<>();

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        events.add(new Pair<>(name, params));
    }
}
