// Stand-in for Google's ads SDK (adplayer.PlayerController): an ad's video player and its listener.
package adplayer;

import com.google.android.gms.internal.ads.Ve;

public class PlayerController {
    public Ve listener;
}
