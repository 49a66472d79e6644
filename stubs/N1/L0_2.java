// Stand-in for Google's ads SDK (N1.L0_2): told by the settings manager that initialisation is
// done; marks M0_2 initialised and calls, once, the completion listeners queued until then.
package N1;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class L0_2 {
    private final M0_2 manager;

    public L0_2(M0_2 manager) {
        this.manager = manager;
    }

    public void a(List<?> adapterStatuses) {
        List<OnInitializationCompleteListener> listeners;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(M0_2.a(adapterStatuses));
        }
    }
}
