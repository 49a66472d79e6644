// Stand-in for Google's ads SDK (N1.M0_2, MobileAds' shared state): its fields are set by
// SplashActivity.initializeAds under its locks. c(context) makes the settings manager f; b()
// initialises, which completes on the main thread and calls the queued completion listeners.
package N1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.Ua;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class M0_2 {
    private static M0_2 instance;

    /** Lock of b, c, d. */
    public final Object a = new Object();
    /** Listeners waiting for initialisation to complete. */
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    /** Initialising. */
    public boolean c;
    /** Initialised. */
    public boolean d;
    /** Lock of f. */
    public final Object e = new Object();
    public Manager f;

    public static synchronized M0_2 d() {
        if (instance == null) {
            instance = new M0_2();
        }
        return instance;
    }

    /** The initialisation status the listeners get: each mediation adapter's status. */
    public static List<?> a(List<?> adapterStatuses) {
        return Collections.unmodifiableList(adapterStatuses);
    }

    public void c(Context context) {
        if (f == null) {
            f = new Manager();
        }
    }

    public void b() {
        f.initialize();
    }

    /** The SDK's settings manager. */
    public static final class Manager {
        private L0_2 listener;

        /** The status of each mediation adapter: the app has none. */
        public List<Object> h() throws RemoteException {
            return Collections.emptyList();
        }

        public void D2(L0_2 listener) throws RemoteException {
            this.listener = listener;
        }

        /** Takes the app's mediation adapters; there are none to start. */
        public void P(Ua adapters) throws RemoteException {
        }

        void initialize() {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(Collections.emptyList()));
        }
    }
}
