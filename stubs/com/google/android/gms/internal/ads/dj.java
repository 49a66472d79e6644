// Stand-in for Google's ads SDK (internal.ads.dj): the remote end that receives an ad request's
// outcome.
package com.google.android.gms.internal.ads;

public interface dj extends KC {
}
