// Stand-in for Google's User Messaging Platform (y2.b_2): runs consent-information updates (D2.A0_2)
// on its executor z and keeps what the last one found.
package y2;

import java.util.concurrent.Executor;

public final class b_2 {
    public final Executor z = new s_2();
    /** Consent obtained: ads may be requested. */
    public volatile boolean consentObtained;
}
