// Stand-in for the BottomSheetDialog's edge-to-edge callback (Material Components, as built into this
// app): an expanded sheet keeps its content below the status bar of its window.
package sheet;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class InsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final FrameLayout container;
    public final WindowInsetsCompat insets;
    public Window window;

    public InsetsCallback(FrameLayout container, WindowInsetsCompat insets) {
        this.container = container;
        this.insets = insets;
    }

    public void applyTo(Window window) {
        // Only stored; Material also sets status-bar icons.
        this.window = window;
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        WindowInsets root = container.getRootWindowInsets();
        // Pads only in state 3 (expanded); Material goes by the sheet's top.
        int top = newState == 3 && root != null ? root.getSystemWindowInsetTop() : 0;
        container.setPadding(container.getPaddingLeft(), top, container.getPaddingRight(), container.getPaddingBottom());
    }
}
