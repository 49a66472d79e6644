/*
 * Acts as a single adapter for many unrelated callback interfaces, each instance serving one role
 * picked by type. Each role keeps its one collaborator in target, and each method casts target to
 * the class that role needs. Calling a method that belongs to another role fails with a
 * ClassCastException. The roles shown include a consent map encoded by toString, session tracking
 * over a SessionManager, and child and bounds access for a RecyclerView or ItemLayout. Others
 * cover latency reporting, task callbacks, bottom sheet insets, pager accessibility, measurement
 * event listeners and settings parsing.
 */
package app.recycler;

import analytics.ConsentType;
import analytics.EventRecorder;
import analytics.HostConfig;
import analytics.SessionManager;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.KC;
import com.google.android.gms.internal.ads.Qw;
import com.google.android.gms.internal.ads.Ve;
import com.google.android.gms.internal.ads.dj;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.mx;
import com.google.android.gms.internal.ads.q5;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyHolder implements ChildBoundsCallback, Continuation, ut, OnApplyWindowInsetsListener, lf, AccessibilityViewCommand, Qw, OnCompleteListener, inject.InstanceProvider {
    // Selects which of the roles below this instance serves.
    public final int type;
    /**
     * Whatever a constructor stored here must match the cast used by each method called later on
     * this instance.
     */
    public Object target;

    public ProxyHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 17 leaves target null and type 23 starts a counter at 0. Every other type gets an empty
     * consent map, which putConsent, setConsentStatus and toString (for type 3) then use.
     */
    public ProxyHolder(int type) {
        this.type = type;
        switch (type) {
            case 17:
                break;
            case 23:
                target = new AtomicInteger(0);
                break;
            default:
                target = new EnumMap<>(ConsentType.class);
        }
    }

    /**
     * Uses type 28 and keeps the config's client, cast to B_2, rather than the config itself.
     */
    public ProxyHolder(billing.BillingConfig config) {
        this.type = 28;
        this.target = (com.google.android.gms.internal.play_billing.B_2) config.client;
    }

    /**
     * The map is copied, so later puts here do not change the caller's map, and the reverse also
     * holds.
     */
    public ProxyHolder(EnumMap<ConsentType, analytics.ConsentSource> enumMap) {
        this.type = 3;
        EnumMap<ConsentType, analytics.ConsentSource> copy = new EnumMap<>(ConsentType.class);
        this.target = copy;
        copy.putAll(enumMap);
    }

    /**
     * Type 5 holds the analytics host that isLoggable reads.
     */
    public ProxyHolder(analytics.AnalyticsHost host, HostConfig config) {
        this.type = 5;
        this.target = host;
    }

    public ProxyHolder(SessionManager manager) {
        this.type = 6;
        Objects.requireNonNull(manager);
        this.target = manager;
    }

    /**
     * Keeps the application context, not the service, and checks both for null before storing.
     */
    public ProxyHolder(Service context) {
        this.type = 7;
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.target = applicationContext;
    }

    public ProxyHolder(latency.LatencyReporter reporter) {
        this.type = 11;
        Objects.requireNonNull(reporter);
        this.target = reporter;
    }

    /**
     * On API 25 and higher the platform InputContentInfo is built; older versions get the helper
     * wrapper with code 15.
     */
    public ProxyHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 18;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new InputContentInfo(uri, clipDescription, uri2);
        } else {
            this.target = new support.CompatHelper(uri, clipDescription, uri2, 15);
        }
    }

    /**
     * Overwrites any source already stored for this consent type.
     */
    public void putConsent(ConsentType consentType, analytics.ConsentSource source) {
        ((EnumMap) target).put(consentType, source);
    }

    /**
     * Runs only when the host is enabled. It stamps the last active time, derives the session id
     * in whole seconds, stores it as the _sid user property and in prefs, clears the pending flag
     * and logs an _s event. For example, a timestamp of 5432100 ms gives session id 5432.
     */
    public void startSession(long timestamp) {
        SessionManager manager = (SessionManager) target;
        manager.checkThread();
        analytics.AnalyticsHost host = manager.host;
        if (host.isEnabled()) {
            analytics.AnalyticsPrefs prefs = host.prefs;
            analytics.AnalyticsHost.requirePrefs(prefs);
            prefs.lastActiveTime.set(timestamp);
            host.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            analytics.AnalyticsLogger logger = host.logger;
            analytics.AnalyticsHost.requireLogger(logger);
            logger.debug.logValue(elapsedRealtime, "Session started, time");
            // Integer division drops the milliseconds, so timestamps 5432000 through 5432999 all
            // give id 5432.
            long sessionId = timestamp / 1000;
            Long boxedSessionId = sessionId;
            EventRecorder recorder = host.eventLogger;
            analytics.AnalyticsHost.requireEventLogger(recorder);
            recorder.setUserProperty(timestamp, boxedSessionId, "auto", "_sid");
            analytics.AnalyticsHost.requirePrefs(prefs);
            prefs.sessionId.set(sessionId);
            // Clearing the flag after storing the id means onSessionUpdate starts no further
            // session until expiry or checkForeground sets the flag again.
            prefs.newSessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            analytics.AnalyticsHost.requireEventLogger(recorder);
            recorder.logEvent(timestamp, bundle, "auto", "_s");
            // An _ssr event carrying the stored referrer as _ffr is logged only when that referrer
            // is non-empty.
            String referrer = prefs.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                analytics.AnalyticsHost.requireEventLogger(recorder);
                recorder.logEvent(timestamp, referrerBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * Expiry is checked before lastActiveTime is overwritten with time. When the session has
     * expired, the session data is reset and a new session is flagged. A session then starts if
     * the flag is set, whether it was set here or earlier, for example by checkForeground while
     * the app was in the background.
     */
    public void onSessionUpdate(boolean active, long time) {
        SessionManager manager = (SessionManager) target;
        manager.checkThread();
        manager.checkInitialized();
        analytics.AnalyticsHost host = manager.host;
        analytics.AnalyticsPrefs prefs = host.prefs;
        analytics.AnalyticsHost.requirePrefs(prefs);
        boolean expired = prefs.isSessionExpired(time);
        analytics.AnalyticsPrefs currentPrefs = host.prefs;
        if (expired) {
            analytics.AnalyticsHost.requirePrefs(currentPrefs);
            currentPrefs.newSessionPending.set(true);
            host.getSessionData().reset();
        }
        analytics.AnalyticsHost.requirePrefs(currentPrefs);
        currentPrefs.lastActiveTime.set(time);
        if (currentPrefs.newSessionPending.get()) {
            startSession(time);
        }
    }

    @Override
    public String toString() {
        // For type 3 the result is "1" followed by one code per ConsentType in enum order, with
        // UNSET's code for absent entries. For example, with two types where only the first is set
        // to API, the result is "1" + API.code + UNSET.code.
        switch (type) {
            case 3:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    analytics.ConsentSource source = (analytics.ConsentSource) ((EnumMap) target).get(consentType);
                    if (source == null) {
                        source = analytics.ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Asks Android's Log whether DEBUG output is enabled for the host logger's tag.
     */
    public boolean isLoggable() {
        analytics.AnalyticsHost host = (analytics.AnalyticsHost) target;
        analytics.AnalyticsLogger logger = host.logger;
        analytics.AnalyticsHost.requireLogger(logger);
        return Log.isLoggable(logger.getTag(), Log.DEBUG);
    }

    // Maps a numeric source code to its consent source.
    public void setConsentStatus(ConsentType consentType, int code) {
        EnumMap enumMap = (EnumMap) target;
        // Codes map as -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION. Any
        // other code, such as 10, stays UNSET.
        analytics.ConsentSource source = analytics.ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        if (code == 30) {
                            source = analytics.ConsentSource.INITIALIZATION;
                        }
                    } else {
                        source = analytics.ConsentSource.API;
                    }
                } else {
                    source = analytics.ConsentSource.MANIFEST;
                }
            } else {
                source = analytics.ConsentSource.API;
            }
        } else {
            source = analytics.ConsentSource.TCF;
        }
        enumMap.put(consentType, source);
    }

    /**
     * The latch is released whether the task succeeded or failed, so a thread waiting on it never
     * waits for a result.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Replaces the sheet's insets callback with one built from the new insets and applies it to
     * the dialog window. The insets are returned unchanged, so they are not consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        sheet.SheetDialog dialog = (sheet.SheetDialog) target;
        sheet.InsetsCallback oldCallback = dialog.insetsCallback;
        if (oldCallback != null) {
            // Removing the old callback first, and adding the new one only when it is absent,
            // keeps the behavior's W list from collecting one callback per insets change.
            dialog.behavior.W.remove(oldCallback);
        }
        sheet.InsetsCallback newCallback = new sheet.InsetsCallback(dialog.container, insets);
        dialog.insetsCallback = newCallback;
        newCallback.applyTo(dialog.getWindow());
        BottomSheetBehavior behavior = dialog.behavior;
        sheet.InsetsCallback currentCallback = dialog.insetsCallback;
        ArrayList arrayList = behavior.W;
        if (!arrayList.contains(currentCallback)) {
            arrayList.add(currentCallback);
        }
        return insets;
    }

    /**
     * The current item comes from the view passed in, while the O check and the b call use the
     * helper's pager; b receives the index one below. The command reports true even when O is
     * false.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int currentItem = ((ViewPager2) view).getCurrentItem();
        paging.PagerAccessibilityHelper helper = (paging.PagerAccessibilityHelper) target;
        ViewPager2 viewPager2 = helper.pager;
        if (viewPager2.O) {
            viewPager2.b(currentItem - 1);
        }
        return true;
    }

    /**
     * Under the list's lock, a listener equal to one already registered is rejected with a
     * warning; otherwise it is wrapped and recorded. The method then tries direct registration
     * through f. When f is null, or the call throws one of the listed exceptions, the wrapper is
     * handed to c inside a Y_2.
     */
    public void addEventListener(events.AppEventListener listener) {
        com.google.android.gms.internal.measurement.l0_2 measurement = (com.google.android.gms.internal.measurement.l0_2) target;
        measurement.getClass();
        ArrayList arrayList = measurement.c;
        com.google.android.gms.internal.measurement.i0_2 wrapper;
        synchronized (arrayList) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (listener.equals(((Pair) arrayList.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new com.google.android.gms.internal.measurement.i0_2(listener);
            arrayList.add(new Pair(listener, wrapper));
        }
        if (measurement.f != null) {
            try {
                measurement.f.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.c(new com.google.android.gms.internal.measurement.Y_2(measurement, wrapper));
    }

    @Override
    public View getChildAt(int i) {
        return ((ItemLayout) target).getChildAt(i);
    }

    @Override
    public Object get() {
        components.Component component = (components.Component) ((providers.ComponentProvider) target).component;
        return new instances.ComponentInstance(component);
    }

    /**
     * Latency is the wall-clock time since startMillis; for example, a start of 1000 with a
     * current time of 1250 records 250.
     */
    @Override
    public void e(int eventType, long startMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        ((latency.LatencyReporter) target).tracker.recordLatency(eventType, currentTimeMillis - startMillis);
    }

    /**
     * Gives the outer right edge, made of the view's right edge plus the right inset and right
     * margin; for example, 300 + 8 + 4 = 312. The getClass call only fails fast when target is
     * null.
     */
    @Override
    public int getItemRight(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayout) this.target).getClass();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).insets.right + ((ViewGroup.MarginLayoutParams) params).rightMargin;
    }

    /**
     * Gives the layout extent minus its end inset.
     */
    @Override
    public int getRemainingCount() {
        ItemLayout layout = (ItemLayout) target;
        return layout.extent - layout.getEndInset();
    }

    /**
     * Gives the outer left edge, made of the view's left edge minus the left inset and left
     * margin; for example, 20 − 8 − 4 = 8.
     */
    @Override
    public int getItemLeft(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayout) this.target).getClass();
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).insets.left - ((ViewGroup.MarginLayoutParams) params).leftMargin;
    }

    /**
     * The result is wrapped in a q5 with code 18 and passed to m1 while this thread holds the
     * callback's monitor.
     */
    @Override
    public void b(Object obj) {
        adresult.AdResult result = (adresult.AdResult) obj;
        KC callback = (dj) target;
        synchronized (callback) {
            callback.m1(new q5(18, result));
        }
    }

    /**
     * Used by ItemAnimator.removeAnimatedView for hidden children. The view at the index, if any,
     * goes through o and has its animation cleared before removal. removeViewAt still runs when no
     * child is found at that index.
     */
    public void removeChild(int i) {
        final RecyclerView recyclerView = (RecyclerView) target;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.o(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * The target list is copied, so later changes to it do not alter the list passed to combine.
     */
    @Override
    public Object then(Task task) {
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll((List) target);
        return tasklist.TaskLists.combine(arrayList);
    }

    /**
     * The throwable's message, which may be null, is wrapped in an mx with code 6 and passed to m1
     * under the callback's monitor.
     */
    @Override
    public void v(Throwable th) {
        KC callback = (dj) target;
        String message = th.getMessage();
        synchronized (callback) {
            callback.m1(new mx(6, message));
        }
    }

    /**
     * Uses wall-clock time to test expiry. An expired session is always flagged, but a new one
     * starts at once only when the process importance is 100, the foreground level. Otherwise the
     * flag waits for onSessionUpdate.
     */
    public void checkForeground() {
        SessionManager manager = (SessionManager) target;
        manager.checkThread();
        analytics.AnalyticsHost host = manager.host;
        analytics.AnalyticsPrefs prefs = host.prefs;
        analytics.AnalyticsHost.requirePrefs(prefs);
        Clock timeSource = host.clock;
        timeSource.getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            analytics.AnalyticsPrefs currentPrefs = host.prefs;
            analytics.AnalyticsHost.requirePrefs(currentPrefs);
            currentPrefs.newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            int importance = runningAppProcessInfo.importance;
            if (importance == 100) {
                analytics.AnalyticsLogger logger = host.logger;
                analytics.AnalyticsHost.requireLogger(logger);
                logger.debug.log("Detected application was in foreground");
                timeSource.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Same elapsed-time calculation as e, with the details string attached and both other fields
     * passed as null.
     */
    @Override
    public void i(int eventType, long startMillis, String details) {
        long currentTimeMillis = System.currentTimeMillis();
        ((latency.LatencyReporter) target).tracker.recordLatencyDetails(eventType, currentTimeMillis - startMillis, null, null, details);
    }

    /**
     * Forwards to the listener's b0 only when a listener is set.
     */
    @Override
    public void o(String str, int i, String str2, boolean flag) {
        Ve ve = ((adplayer.PlayerController) target).listener;
        if (ve != null) {
            ve.b0();
        }
    }

    @Override
    public int getChildCount() {
        return ((ItemLayout) target).getStartInset();
    }

    /**
     * A settings_version of 3 selects the V3 transform; any other version logs an error and falls
     * back to the default transform. A missing version key makes getInt throw JSONException. The
     * chosen transform reads the JSON together with the target input.
     */
    public settings.Settings parseSettings(JSONObject jSONObject) throws JSONException {
        settings.SettingsTransform transform;
        int version = jSONObject.getInt("settings_version");
        switch (version) {
            case 3:
                transform = new analytics.SettingsV3Transform(14);
                break;
            default:
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
                transform = new analytics.DefaultSettingsTransform(13);
                break;
        }
        return transform.fromJson((input.SettingsInput) target, jSONObject);
    }
}
