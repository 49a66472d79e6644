// Stand-in for Play Billing's shaded array-backed immutable list (as built into this app).
package com.google.android.gms.internal.play_billing;

public class y_2 extends B_2 {
    y_2(Object[] items) {
        super(items);
    }
}
