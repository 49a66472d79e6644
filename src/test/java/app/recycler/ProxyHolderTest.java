/*
 * Tests ProxyHolder, whose behaviour depends on which constructor and collaborator it is given.
 * Each test builds a holder for one role: a consent string, session start and restart through
 * SessionManager, settings parsing, item edges in a layout, combining held tasks, and
 * event-listener registration. Most tests assert on the collaborator handed to the holder (host,
 * list, service or measurement object) rather than on the holder itself. The expected values below
 * trace the numbers each test passes in.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import analytics.AnalyticsHost;
import analytics.ConsentSource;
import analytics.ConsentType;
import analytics.SessionManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.android.gms.internal.measurement.l0_2;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.PendingTask;

/** The roles of ProxyHolder that have rules of their own. */
@RunWith(RobolectricTestRunner.class)
public class ProxyHolderTest {
    @Test
    public void consentStringHasOneCodePerTypeAndMapsEachSourceCode() {
        // The holder starts with no statuses; each setConsentStatus call pairs a type with a
        // numeric source code.
        ProxyHolder holder = new ProxyHolder(3);
        holder.setConsentStatus(ConsentType.AD_STORAGE, -30);
        holder.setConsentStatus(ConsentType.ANALYTICS_STORAGE, -20);
        holder.setConsentStatus(ConsentType.AD_USER_DATA, -10);
        // AD_PERSONALIZATION never set: UNSET's code.
        assertEquals("1tam-", holder.toString());
        holder.setConsentStatus(ConsentType.AD_STORAGE, 0);
        holder.setConsentStatus(ConsentType.ANALYTICS_STORAGE, 30);
        holder.setConsentStatus(ConsentType.AD_USER_DATA, 99);
        // The second status string shows AD_STORAGE at 0 as 'a' and ANALYTICS_STORAGE at 30 as
        // 'i'. AD_USER_DATA at 99 prints the same '-' as a type that was never set.
        assertEquals("1ai--", holder.toString());

        // The map constructor copies: later changes to the caller's map do not reach the holder.
        EnumMap<ConsentType, ConsentSource> given = new EnumMap<>(ConsentType.class);
        given.put(ConsentType.AD_PERSONALIZATION, ConsentSource.MANIFEST);
        ProxyHolder copied = new ProxyHolder(given);
        given.put(ConsentType.AD_STORAGE, ConsentSource.TCF);
        // MANIFEST is the last character, while the TCF put after construction does not appear:
        // the first character stays '-'.
        assertEquals("1---m", copied.toString());
    }

    @Test
    public void sessionStartsWithSecondsIdAndRestartsOnlyWhenExpired() {
        AnalyticsHost host = new AnalyticsHost();
        ProxyHolder holder = new ProxyHolder(new SessionManager(host));
        // The session id is the start time in whole seconds: 5250 / 1000 = 5. It goes into the
        // "_sid" user property, the stored sessionId and the single "_s" event.
        holder.startSession(5250);
        assertEquals(5L, host.eventLogger.userProperties.get("_sid"));
        assertEquals(5L, (long) host.prefs.sessionId.get());
        assertEquals(1, host.eventLogger.events.size());
        assertEquals("_s", host.eventLogger.events.get(0).first);
        assertEquals(5L, host.eventLogger.events.get(0).second.getLong("_sid"));

        // Within the timeout: only the last active time moves.
        host.prefs.referrer.set("ref");
        holder.onSessionUpdate(true, 60_000);
        assertEquals(1, host.eventLogger.events.size());
        assertEquals(60_000L, (long) host.prefs.lastActiveTime.get());

        // Expired: flagged, its data reset, a new session with "_ssr" for the stored referrer.
        host.getSessionData().engagementTimeMillis = 42;
        // later is 60_000 + 1_860_000 + 999 = 1_920_999 ms, 31 minutes and 999 ms after the last
        // active time, which the test treats as expired. The new "_sid" is 1_920_999 / 1000 =
        // 1920.
        long later = 60_000 + 31 * 60 * 1000 + 999;
        holder.onSessionUpdate(true, later);
        assertEquals(0, host.getSessionData().engagementTimeMillis);
        assertFalse(host.prefs.newSessionPending.get());
        assertEquals(later / 1000, host.eventLogger.userProperties.get("_sid"));
        // The events are the first "_s", the new "_s", and "_ssr" carrying the stored referrer
        // under "_ffr".
        assertEquals(3, host.eventLogger.events.size());
        assertEquals("_s", host.eventLogger.events.get(1).first);
        assertEquals("_ssr", host.eventLogger.events.get(2).first);
        assertEquals("ref", host.eventLogger.events.get(2).second.getString("_ffr"));

        // A disabled host starts nothing, even with the flag set.
        host.enabled = false;
        host.prefs.newSessionPending.set(true);
        holder.onSessionUpdate(true, later + 1000);
        // The event count still 3 shows that nothing new was logged.
        assertEquals(3, host.eventLogger.events.size());
    }

    @Test
    public void parseSettingsReadsVersion3AndDefaultsAnyOther() throws JSONException {
        // The lambda's 1000 is the base to which cache_duration is added in milliseconds: 1000 +
        // 10 × 1000 = 11_000.
        ProxyHolder holder = new ProxyHolder(1, (input.SettingsInput) () -> 1000L);
        settings.Settings v3 = holder.parseSettings(new JSONObject("{\"settings_version\":3,\"cache_duration\":10}"));
        assertEquals(3, v3.settingsVersion);
        assertEquals(11_000L, v3.expiresAtMillis);
        settings.Settings v2 = holder.parseSettings(new JSONObject("{\"settings_version\":2,\"cache_duration\":10}"));
        // Version 2 is not read: cacheDurationSeconds falls back to 3600 although 10 was given.
        assertEquals(3600, v2.cacheDurationSeconds);
        // Without settings_version, parsing throws instead of falling back to the defaults.
        assertThrows(JSONException.class, () -> holder.parseSettings(new JSONObject("{\"cache_duration\":10}")));
    }

    @Test
    public void itemEdgesTakeInsetsAndMargins() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // Left padding 5 and right padding 7; only the right one shows in the expected remaining
        // count below.
        list.setPadding(5, 0, 7, 0);
        ProxyHolder holder = new ProxyHolder(2, new ItemLayout(list, 300));
        View item = new View(RuntimeEnvironment.getApplication());
        ItemLayoutParams params = new ItemLayoutParams(80, 10);
        params.insets.set(4, 0, 3, 0);
        params.leftMargin = 8;
        params.rightMargin = 6;
        item.setLayoutParams(params);
        item.layout(20, 0, 100, 10);
        // Left edge = left − inset − margin = 20 − 4 − 8 = 8, and right edge = right + inset +
        // margin = 100 + 3 + 6 = 109. The expected 293 is the 300 given to ItemLayout minus the
        // right padding of 7.
        assertEquals(8, holder.getItemLeft(item));
        assertEquals(109, holder.getItemRight(item));
        assertEquals(293, holder.getRemainingCount());
    }

    @Test
    public void listValueCombinesTheHeldTasksAsTheyWere() {
        ArrayList<PendingTask> held = new ArrayList<>(List.of(new PendingTask("a"), new PendingTask("b")));
        // then(null) returns the combined task; "c" added afterwards does not reach its result,
        // which keeps only a and b.
        PendingTask combined = (PendingTask) new ProxyHolder(4, held).then(null);
        held.add(new PendingTask("c"));
        assertEquals(List.of("a", "b"), combined.result);
    }

    @Test
    public void eventListenerRegistersOnceWithTheService() {
        MeasurementService service = new MeasurementService();
        l0_2 measurement = new l0_2(service);
        ProxyHolder holder = new ProxyHolder(1, measurement);
        events.AppEventListener listener = new events.AppEventListener() {};
        // Adding the same listener twice leaves one entry in measurement.c and one service
        // listener that wraps it.
        holder.addEventListener(listener);
        holder.addEventListener(listener);
        assertEquals(1, measurement.c.size());
        assertEquals(1, service.listeners.size());
        assertEquals(listener, service.listeners.get(0).listener);
    }
}
