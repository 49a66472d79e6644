// Stand-in for the BottomSheetDialog's own sheet callback (Material Components, as built into this
// app): a hidden sheet cancels its dialog.
package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SheetDialog dialog;

    public SheetCallback(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        if (newState == 5) {
            dialog.cancel();
        }
    }
}
