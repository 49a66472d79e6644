/*
 * Holds process-wide static flags and a counter, and checks network connectivity.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The app's process-wide state. */
public final class AppState {
    /** Interstitial counter: at 1 and 4 a non-premium tap shows an interstitial first. */
    public static int interstitialCount;
    /** Show the resume ad the next time the app comes to the foreground. */
    public static boolean showResumeAd;
    /** The guide is still to be finished. */
    public static boolean guidePending = true;

    /** True when a network connection is up. */
    public static boolean isNetworkConnected(Context context) {
        // A missing ConnectivityManager and having no active network both yield false. An active
        // network that is still connecting also yields false, through isConnected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
