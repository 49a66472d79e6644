// Stand-in for androidx.core's AccessibilityViewCommand (the pager's scroll-backward action).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean onScrollBackward(View view);
}
