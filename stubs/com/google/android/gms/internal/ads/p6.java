// Stand-in for Google's ads SDK (internal.ads.p6): the source app.recycler.ItemPosition is made
// from.
package com.google.android.gms.internal.ads;

public interface p6 {
}
