// Stand-in for Google's ads SDK (internal.ads.mx): an ad request's error message, sent to a KC.
package com.google.android.gms.internal.ads;

public final class mx {
    public final int kind;
    public final String message;

    public mx(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }
}
