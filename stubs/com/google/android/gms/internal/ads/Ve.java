// Stand-in for Google's ads SDK (internal.ads.Ve): the listener of an ad player
// (adplayer.PlayerController.listener).
package com.google.android.gms.internal.ads;

public interface Ve {
    void b0();
}
