// Stand-in for the measurement service (in the SDK a remote service; nothing is sent anywhere): keeps
// the events logged and the conditional user properties set, and answers from what it holds.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public class MeasurementService {
    public String appInstanceId;
    public String gmpAppId;
    public String screenClass;
    public String screenName;
    public long lastEventId;
    // One bundle an event: "origin", "name", "params", "timed".
    public final ArrayList<Bundle> events = new ArrayList<>();
    // The bundles given to setConditionalUserProperty ("origin", "name", "value").
    public final ArrayList<Bundle> conditionalUserProperties = new ArrayList<>();
    public final ArrayList<i0_2> listeners = new ArrayList<>();

    public void registerOnMeasurementEventListener(i0_2 listener) throws RemoteException {
        listeners.add(listener);
    }

    public void logEvent(String origin, String name, Bundle params, boolean timed) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        event.putBoolean("timed", timed);
        events.add(event);
    }

    public void clearConditionalUserProperty(String name) {
        conditionalUserProperties.removeIf(property -> name.equals(property.getString("name")));
    }

    // Drops what was logged and set.
    public void resetAnalyticsData() {
        events.clear();
        conditionalUserProperties.clear();
    }
}
