package com.google.android.gms.internal.measurement;

/** The app-open (resume) ad manager. */
public final class J1_2 {
    /** An app-open ad is on screen. */
    public boolean x;
    /** The application (MainApp). */
    public Object z;
}
