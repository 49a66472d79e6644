/*
 * Collapses the view kept for an ad when its load fails, choosing the view by kind and casting the
 * activity to match. Each kind pairs with one activity class and one field, so an activity of
 * another class fails with a ClassCastException. Successful loads are left to AdListener's own
 * handling.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.BatteryAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.CallerNameAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.LangaugesActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SmsAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.WhatsappAnnouncerActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The screens' ad listener: when the ad fails to load, the space kept for it is hidden. Kinds: 1
 * battery, 2 caller name, 4 home, 6 languages, 7 SMS, 8 WhatsApp.
 */
public final class ScreenAdListener extends AdListener {
    public final Activity activity;
    public final int kind;

    public ScreenAdListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        View space;
        switch (this.kind) {
            case 1:
                space = ((BatteryAnnouncerActivity) activity).bannerLayout;
                break;
            case 2:
                space = ((CallerNameAnnouncerActivity) activity).bannerLayout;
                break;
            case 4:
                space = ((HomeActivity) activity).nativeAdContainer;
                break;
            case 6:
                space = ((LangaugesActivity) activity).frameLayout;
                break;
            case 7:
                space = ((SmsAnnouncerActivity) activity).adPlaceholder;
                break;
            // Every kind not listed above, including 8, falls into this case. For example, kind 3
            // would also cast the activity to WhatsappAnnouncerActivity.
            default:
                space = ((WhatsappAnnouncerActivity) activity).adPlaceholder;
        }
        // GONE, unlike INVISIBLE, gives the ad's space back to the surrounding layout.
        space.setVisibility(View.GONE);
    }
}
