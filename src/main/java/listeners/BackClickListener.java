package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Kind 6: the back arrow of the battery screen closes it.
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
