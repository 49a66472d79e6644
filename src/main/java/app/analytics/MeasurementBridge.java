/*
 * Adapts the MeasurementApi interface onto one l0_2 instance. Counts and property lookups call
 * l0_2 directly and return its answer. Writes wrap their arguments in a task object (X_2, Z or
 * Y_2) and hand it to measurement.c without waiting. Getters create a fresh G_2 receiver, pass it
 * inside a d0_2 task, then read the reply with receiver.R under a wait limit and convert it with
 * G_2.T.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.Z;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.l0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import sdk.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {
    /**
     * All calls route through this single l0_2; the bridge keeps no state of its own, and
     * generateEventId's fallback increments the l0_2 field d.
     */
    public final l0_2 measurement;

    public MeasurementBridge(l0_2 measurement) {
        this.measurement = measurement;
    }

    @Override
    public final String getAppInstanceId() {
        l0_2 measurement = this.measurement;
        G_2 receiver = new G_2();
        // The last d0_2 argument is the only difference between the getters' requests: 4 here, 0
        // for screen class, 1 for screen name, 3 for GMP app id and 2 for the event id.
        measurement.c(new d0_2(measurement, receiver, 4));
        // R(500) waits for the reply that the task places in receiver, and G_2.T converts it to
        // the requested String type.
        return (String) G_2.T(receiver.R(500), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        l0_2 measurement = this.measurement;
        G_2 receiver = new G_2();
        measurement.c(new d0_2(measurement, receiver, 0));
        return (String) G_2.T(receiver.R(500), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        l0_2 measurement = this.measurement;
        G_2 receiver = new G_2();
        measurement.c(new d0_2(measurement, receiver, 1));
        // This getter waits with a limit of 50, not the 500 used by the other getters.
        return (String) G_2.T(receiver.R(50), String.class);
    }

    @Override
    public final String getGmpAppId() {
        l0_2 measurement = this.measurement;
        G_2 receiver = new G_2();
        measurement.c(new d0_2(measurement, receiver, 3));
        return (String) G_2.T(receiver.R(500), String.class);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        // Unlike the getters above, this calls l0_2 directly and returns its value with no
        // receiver.
        return this.measurement.b(origin);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return this.measurement.f(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeAll) {
        return this.measurement.a(origin, name, includeAll);
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        l0_2 measurement = this.measurement;
        // X_2 with 2 clears a conditional property, while resetAnalyticsData sends X_2 with 1.
        measurement.c(new X_2(measurement, name, 2));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        l0_2 measurement = this.measurement;
        // Z with 0 is a plain event; logEventTimed sends the same arguments with 1.
        measurement.c(new Z(measurement, origin, name, bundle, 0));
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        l0_2 measurement = this.measurement;
        measurement.c(new Y_2(measurement, bundle));
    }

    @Override
    public final void logEventTimed(String origin, String name, Bundle bundle) {
        l0_2 measurement = this.measurement;
        measurement.c(new Z(measurement, origin, name, bundle, 1));
    }

    @Override
    public final void resetAnalyticsData(String name) {
        l0_2 measurement = this.measurement;
        measurement.c(new X_2(measurement, name, 1));
    }

    @Override
    public final long generateEventId() {
        l0_2 measurement = this.measurement;
        G_2 receiver = new G_2();
        measurement.c(new d0_2(measurement, receiver, 2));
        Long l = (Long) G_2.T(receiver.R(500), Long.class);
        // A null reply means nothing arrived within the limit, and unboxing it would throw, so the
        // fallback below is used.
        if (l != null) {
            return l.longValue();
        }
        // Falls back to a locally generated id when no value arrives in time.
        return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++measurement.d;
    }
}
