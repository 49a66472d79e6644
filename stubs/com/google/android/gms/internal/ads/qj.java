// Stand-in for Google's ads SDK (internal.ads.qj): a native ad's image; z is its Drawable.
package com.google.android.gms.internal.ads;

public class qj {
    public Object z;
}
