// Stand-in for Material Components' BottomSheetDialog as built into this app (its callers set its
// fields directly): a dialog at the bottom of the window whose content sits in a sheet container.
package sheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialog extends AppCompatDialog {
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean edgeToEdgeEnabled;
    public SheetCallback sheetCallback;
    public InsetsCallback insetsCallback;
    public FrameLayout container;
    public BottomSheetBehavior behavior;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        // A plain FrameLayout holds the view; Material's dialog puts it in a CoordinatorLayout
        // with a touch-outside area.
        container = new FrameLayout(getContext());
        container.addView(view);
        behavior = BottomSheetBehavior.from(container);
        behavior.W.add(sheetCallback);
        behavior.H(3);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        super.setContentView(container);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
