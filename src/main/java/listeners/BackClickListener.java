/*
 * Finishes the held activity on any click. Every kind takes the default branch, so the kind value
 * changes nothing and one class serves any screen's close control.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Kinds 6 and 7: the back arrow of the battery screen and the close button of the WhatsApp
 * screen close their screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                this.activity.finish();
        }
    }
}
