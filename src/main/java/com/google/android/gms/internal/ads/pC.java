package com.google.android.gms.internal.ads;

/**
 * String joining used by NotificationService2.
 */
public final class pC {

    public static String k(String first, String second, String third) {
        return first + second + third;
    }
}
