/*
 * A Runnable that, for kind 13, calls the splash's consent listener directly; any other kind does
 * nothing.
 */
package launchers;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.SplashActivity;

/**
 * Kind 13: the consent information is up to date. No consent form is left to show, so the splash's
 * consent listener runs now.
 */
public final class ActivityLauncher implements Runnable {
    public final int kind;
    public final SplashActivity splash;
    public final Runnable listener;

    public ActivityLauncher(int kind, SplashActivity splash, Runnable listener) {
        this.kind = kind;
        this.splash = splash;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 13:
                // Skipping a finishing splash keeps the listener from acting on a screen that is
                // already closing.
                if (!splash.isFinishing()) {
                    listener.run();
                }
                break;
        }
    }
}
