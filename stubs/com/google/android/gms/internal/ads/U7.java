// Stand-in for Google's ads SDK (internal.ads.U7): one of the SDK's feature flags. With no flag
// server, a flag keeps the value it was declared with.
package com.google.android.gms.internal.ads;

public final class U7 {
    private final Object value;

    public U7(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
