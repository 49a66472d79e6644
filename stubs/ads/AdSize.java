// Stand-in for Google's ads SDK (AdSize, as FlashOncallAndSmsActivity names it): H1.g_2's anchored
// adaptive banner size.
package ads;

import android.content.Context;

import H1.g_2;

public class AdSize extends g_2 {
    private AdSize(int width, int height) {
        super(width, height);
    }

    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width, anchoredHeight(context));
    }
}
