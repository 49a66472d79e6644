// Stand-in for the measurement SDK's wrapper of an app event listener, as the service holds it.
package com.google.android.gms.internal.measurement;

public class i0_2 {
    public final events.AppEventListener listener;

    public i0_2(events.AppEventListener listener) {
        this.listener = listener;
    }
}
