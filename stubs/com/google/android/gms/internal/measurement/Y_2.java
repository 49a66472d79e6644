// Stand-in for the measurement SDK's tasks that set a conditional user property or register an event
// listener's wrapper with the service.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class Y_2 implements Runnable {
    public final l0_2 measurement;
    public Bundle property;
    public i0_2 listener;

    public Y_2(l0_2 measurement, Bundle property) {
        this.measurement = measurement;
        this.property = property;
    }

    public Y_2(l0_2 measurement, i0_2 listener) {
        this.measurement = measurement;
        this.listener = listener;
    }

    @Override
    public void run() {
        MeasurementService service = measurement.f;
        if (service == null) {
            return;
        }
        if (listener != null) {
            service.listeners.add(listener);
        } else {
            service.conditionalUserProperties.add(property);
        }
    }
}
