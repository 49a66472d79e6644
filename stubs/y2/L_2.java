// Stand-in for Google's User Messaging Platform (y2.L_2, ConsentInformation): b runs its updates,
// d marks an update requested (under lock c), a() says whether ads may be requested.
package y2;

import android.content.Context;

public final class L_2 {
    public final b_2 b = new b_2();
    public final Object c = new Object();
    public boolean d;

    public L_2(Context context) {
    }

    public boolean a() {
        return b.consentObtained;
    }
}
