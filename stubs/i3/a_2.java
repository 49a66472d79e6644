// Stand-in for Google's User Messaging Platform (i3.a_2, ConsentRequestParameters) of a consent
// update (D2.A0_2).
package i3;

public final class a_2 {
    /** kind 0: no under-age tag, no debug settings. */
    public a_2(int kind) {
    }
}
