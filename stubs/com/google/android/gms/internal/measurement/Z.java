// Stand-in for the measurement SDK's log-event task: kind 0 an event, kind 1 a timed event.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class Z implements Runnable {
    public final l0_2 measurement;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int kind;

    public Z(l0_2 measurement, String origin, String name, Bundle params, int kind) {
        this.measurement = measurement;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (measurement.f != null) {
            measurement.f.logEvent(origin, name, params, kind == 1);
        }
    }
}
