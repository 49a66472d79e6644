// Stand-in for Google's User Messaging Platform (B0.s_2, ConsentDebugSettings.Builder): b the debug
// geography, c the test devices' hashed ids. The stand-in's consent service asks nobody, so the
// settings built by b() change nothing.
package B0;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class s_2 {
    public int b;
    public final List<String> c = new ArrayList<>();

    public s_2(Context context) {
    }

    public void b() {
    }
}
