/*
 * Clears HomeActivity's reference to its exit sheet when that sheet is dismissed.
 */
package listeners;

import android.content.DialogInterface;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;

/** Kind 1: the home exit sheet was dismissed, so the home screen lets go of it. */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public SheetDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 1: {
                HomeActivity home = (HomeActivity) this.target;
                // The identity check leaves the field alone when a newer sheet was stored after
                // this one, so a late dismissal of an old dialog cannot drop the current one.
                if (home.bottomSheetDialog == dialog) {
                    home.bottomSheetDialog = null;
                }
                break;
            }
        }
    }
}
