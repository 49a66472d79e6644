/*
 * The constructor disables the splash root so taps are ignored. run, meant for a worker thread
 * because it sleeps, steps the bar and then enables the root again.
 */
package tasks;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.SplashActivity;

/** Kind 15: runs the splash progress bar to its end, then lets the tap on the splash through. */
public final class StartupTask implements Runnable {
    public final int kind;
    public final SplashActivity splash;

    public StartupTask(int kind, SplashActivity splash) {
        this.kind = kind;
        this.splash = splash;
        switch (kind) {
            case 15:
                splash.rootLayout.setEnabled(false);
                break;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 15:
                // 21 steps from 0 to 100 at 50 ms each take about a second. The loop value is
                // copied into value because the lambda needs an effectively final variable.
                for (int progress = 0; progress <= 100; progress += 5) {
                    final int value = progress;
                    splash.runOnUiThread(() -> splash.progressBar.setProgress(value));
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        // An interrupt ends the stepping early, but the text and tap below are
                        // still enabled, so the splash still becomes tappable.
                        break;
                    }
                }
                // Posted to the UI thread because views may only be changed there.
                splash.runOnUiThread(() -> {
                    splash.loadingText.setText("Tap to continue");
                    splash.rootLayout.setEnabled(true);
                });
                break;
        }
    }
}
