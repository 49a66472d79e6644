// Stand-in for the measurement SDK's named tasks: kind 1 resets the analytics data, kind 2 clears the
// named conditional user property.
package com.google.android.gms.internal.measurement;

public class X_2 implements Runnable {
    public final l0_2 measurement;
    public final String name;
    public final int kind;

    public X_2(l0_2 measurement, String name, int kind) {
        this.measurement = measurement;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementService service = measurement.f;
        if (service == null) {
            return;
        }
        switch (this.kind) {
            case 1:
                service.resetAnalyticsData();
                break;
            default:
                service.clearConditionalUserProperty(name);
        }
    }
}
