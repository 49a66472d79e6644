// Stand-in for the measurement SDK's client (the core behind AppMeasurementSdk): each call is a task
// run against its MeasurementService, here at once on the caller's thread. With no service connected
// the tasks do nothing and the getters' receivers get no answer.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class l0_2 {
    // The SDK's limit of user properties an origin.
    public static final int MAX_USER_PROPERTIES = 25;
    // Registered event listeners, as Pair(listener, wrapper).
    public final ArrayList c = new ArrayList();
    // Count of the event ids made locally.
    public long d;
    // The measurement service; null while none is connected.
    public MeasurementService f;

    public l0_2(MeasurementService service) {
        this.f = service;
    }

    public void c(Runnable task) {
        task.run();
    }

    public int b(String origin) {
        return MAX_USER_PROPERTIES;
    }

    // The conditional user properties of origin whose name starts with namePrefix (null: any).
    public List<Bundle> f(String origin, String namePrefix) {
        ArrayList<Bundle> found = new ArrayList<>();
        if (f != null) {
            for (Bundle property : f.conditionalUserProperties) {
                String name = property.getString("name", "");
                if ((origin == null || origin.equals(property.getString("origin"))) && (namePrefix == null || name.startsWith(namePrefix))) {
                    found.add(property);
                }
            }
        }
        return found;
    }

    // Their values by name; internal ("_") properties only when includeInternal.
    public Map<String, Object> a(String origin, String namePrefix, boolean includeInternal) {
        HashMap<String, Object> values = new HashMap<>();
        for (Bundle property : f(origin, namePrefix)) {
            String name = property.getString("name", "");
            if (includeInternal || !name.startsWith("_")) {
                values.put(name, property.get("value"));
            }
        }
        return values;
    }
}
