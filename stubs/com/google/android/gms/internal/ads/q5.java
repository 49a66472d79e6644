// Stand-in for Google's ads SDK (internal.ads.q5): an ad request's result, sent to a KC.
package com.google.android.gms.internal.ads;

import adresult.AdResult;

public final class q5 {
    public final int kind;
    public final AdResult result;

    public q5(int kind, AdResult result) {
        this.kind = kind;
        this.result = result;
    }
}
