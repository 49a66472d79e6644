// Stand-in for Play Billing's shaded empty immutable list (as built into this app): B is it.
package com.google.android.gms.internal.play_billing;

public final class Q_2 extends y_2 {
    public static final Q_2 B = new Q_2();

    private Q_2() {
        super(new Object[0]);
    }
}
