// Stand-in for Google's ads SDK (N1.s_2): the SDK's client, d, holding its flag reader c.
package N1;

import com.google.android.gms.internal.ads.Y7;

public final class s_2 {
    public static final s_2 d = new s_2();

    public final Y7 c = new Y7();
}
