package clicks;

import android.app.Activity;
import android.view.View;

/**
 * Kind 7: the close button of the WhatsApp screen closes it.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public FinishClickListener(int kind, Activity activity) {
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
