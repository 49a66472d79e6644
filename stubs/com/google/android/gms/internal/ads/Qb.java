// Stand-in for Google's ads SDK (internal.ads.Qb, a loaded native ad): its assets. The stand-in's
// ad server serves none, so no instance is ever made.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import common.MediaContentImpl;

public abstract class Qb extends NativeAd {
    /** The icon, or null. */
    public qj c;

    /** Body text, or null. */
    public abstract String a();

    /** Headline. */
    public abstract String b();

    /** Advertiser, or null. */
    public abstract String f();

    /** Call-to-action text, or null. */
    public abstract String g();

    /** Main image or video, or null. */
    public abstract MediaContentImpl h();

    /** Star rating, or null. */
    public abstract Double i();
}
