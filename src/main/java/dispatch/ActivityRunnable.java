/*
 * Marks a completed purchase on Premium_Activity. It disables the restore view so the view no
 * longer takes taps, and shows a short toast confirming premium status. Only kind 14 acts.
 */
package dispatch;

import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;

/** Kind 14: the purchase went through; the premium screen shows the user is premium. */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Premium_Activity premium;

    public ActivityRunnable(int kind, Premium_Activity premium) {
        this.kind = kind;
        this.premium = premium;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 14:
                premium.restore.setEnabled(false);
                Toast.makeText(premium, "You are now a premium user", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
