// Stand-in for Google's ads SDK (N1.J0_2): made for the context at the end of initialisation; the
// stand-in has nothing to prepare in it.
package N1;

import android.content.Context;

public final class J0_2 {
    public J0_2(Context context) {
    }
}
