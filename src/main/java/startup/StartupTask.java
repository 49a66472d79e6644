/*
 * Sets the home battery toggle from the stored s_enabled flag; the constructor does all the work
 * and keeps no reference.
 */
package startup;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;

/** Shows the stored battery-announcing setting on the home toggle, which onCreate sets no other way. */
public final class StartupTask {
    public StartupTask(HomeActivity home) {
        home.batteryToggle.setChecked(home.preferenceStore.isBatteryMonitorEnabled());
    }
}
