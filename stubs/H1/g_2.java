// Stand-in for Google's ads SDK (H1.g_2, AdSize): a banner's size in dp. a() is the anchored
// adaptive size: the given width, and 15% of the screen height kept within 50-90 dp.
package H1;

import android.content.Context;
import android.util.DisplayMetrics;

public class g_2 {
    public final int width;
    public final int height;

    protected g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(width, anchoredHeight(context));
    }

    protected static int anchoredHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(50, Math.min(90, Math.round(metrics.heightPixels / metrics.density * 0.15f)));
    }
}
