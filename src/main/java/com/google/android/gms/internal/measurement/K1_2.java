package com.google.android.gms.internal.measurement;

import android.app.Dialog;

/** Holds the resume-ad loading dialog while the app-open ad loads. */
public final class K1_2 {
    public static Dialog b;
}
