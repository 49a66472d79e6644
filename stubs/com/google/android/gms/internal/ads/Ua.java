// Stand-in for Google's ads SDK (internal.ads.Ua): the set of mediation adapters handed to the
// SDK at initialisation. The app has none.
package com.google.android.gms.internal.ads;

public final class Ua {
}
