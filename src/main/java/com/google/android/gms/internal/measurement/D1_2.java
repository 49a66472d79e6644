package com.google.android.gms.internal.measurement;

/**
 * The number of the last incoming call screened by CallScreeningService, read by CallServices.
 */
public final class D1_2 {
    public static String c;
}
