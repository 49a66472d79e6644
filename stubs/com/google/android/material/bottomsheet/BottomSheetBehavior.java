// Stand-in for Material Components' BottomSheetBehavior as built into this app (the served releases
// lack the short members L, H and W). No CoordinatorLayout here: the behavior is kept as its sheet
// view's tag and moves the sheet itself.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;

public class BottomSheetBehavior {
    // State: 3 expanded, 4 collapsed, 5 hidden.
    public int L = 4;
    // Callbacks told of every state change.
    public final ArrayList<BottomSheetCallback> W = new ArrayList<>();
    private final View sheet;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        sheet.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> place());
    }

    /**
     * Kept as the view's tag here, replacing any earlier tag; Material's from throws
     * IllegalArgumentException unless the view is a CoordinatorLayout child using this behavior.
     */
    public static BottomSheetBehavior from(View view) {
        if (!(view.getTag() instanceof BottomSheetBehavior)) {
            view.setTag(new BottomSheetBehavior(view));
        }
        return (BottomSheetBehavior) view.getTag();
    }

    public void H(int state) {
        L = state;
        place();
        for (BottomSheetCallback callback : new ArrayList<>(W)) {
            callback.onStateChanged(sheet, state);
        }
    }

    // Expanded shows the whole sheet, hidden moves it down by its height, collapsed leaves its peek
    // (the sheet's minimum height, 64dp when unset) in view.
    private void place() {
        int height = sheet.getHeight();
        int peek = sheet.getMinimumHeight() > 0 ? sheet.getMinimumHeight() : (int) (64 * sheet.getResources().getDisplayMetrics().density);
        sheet.setTranslationY(L == 3 ? 0 : L == 5 ? height : Math.max(0, height - peek));
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View sheet, int newState);
    }
}
