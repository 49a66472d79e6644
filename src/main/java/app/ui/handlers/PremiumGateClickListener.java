/*
 * Premium-button handler shared by six screens. The action picks the activity class the host is
 * cast to: 0 BatteryAnnouncerActivity, 1 CallerNameAnnouncerActivity, 2 FlashOncallAndSmsActivity,
 * 3 SettingsActivity, 4 SmsAnnouncerActivity, and any other value WhatsappAnnouncerActivity. Every
 * branch then does the same thing: it asks the checker, opens Premium_Activity for non-premium
 * users, and shows a toast otherwise. The checker is passed in, so the listener holds no premium
 * state of its own.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.BatteryAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.CallerNameAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashOncallAndSmsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SettingsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SmsAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.WhatsappAnnouncerActivity;

import androidx.appcompat.app.AppCompatActivity;
import premium.PremiumChecker;

/** Opens Premium_Activity when the user isn't premium, otherwise shows a toast; the action tells the hosting screen. */
public final class PremiumGateClickListener implements View.OnClickListener {
    /**
     * Must match the host's class. A mismatch, such as 0 with a SettingsActivity host, throws
     * ClassCastException on the tap, not at construction.
     */
    public final int action;
    /**
     * Held as AppCompatActivity and narrowed in each branch; the narrowed reference is used only
     * as a Context.
     */
    public final AppCompatActivity host;
    /**
     * Queried on every tap, so a change in premium status shows on the next click.
     */
    public final PremiumChecker checker;

    public PremiumGateClickListener(AppCompatActivity host, PremiumChecker checker, int action) {
        this.action = action;
        this.host = host;
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Premium state is read before the cast, so a mismatched host fails after
                // isPremium has already run.
                boolean premium = checker.isPremium();
                // The cast only checks the host type; startActivity and the toast need nothing
                // beyond Context.
                Context context = (BatteryAnnouncerActivity) host;
                if (!premium) {
                    // Non-premium users get the purchase screen on top of the current one; nothing
                    // else changes.
                    context.startActivity(new Intent(context, Premium_Activity.class));
                } else {
                    Toast.makeText(context,
                            "You are already a premium user.",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                boolean premium = checker.isPremium();
                Context context = (CallerNameAnnouncerActivity) host;
                if (!premium) {
                    context.startActivity(new Intent(context, Premium_Activity.class));
                } else {
                    Toast.makeText(context,
                            "You are already a premium user.",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                boolean premium = checker.isPremium();
                Context context = (FlashOncallAndSmsActivity) host;
                if (!premium) {
                    context.startActivity(new Intent(context, Premium_Activity.class));
                } else {
                    Toast.makeText(context,
                            "You are already a premium user.",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                boolean premium = checker.isPremium();
                Context context = (SettingsActivity) host;
                if (!premium) {
                    context.startActivity(new Intent(context, Premium_Activity.class));
                } else {
                    Toast.makeText(context,
                            "You are already a premium user.",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4: {
                boolean premium = checker.isPremium();
                Context context = (SmsAnnouncerActivity) host;
                if (!premium) {
                    context.startActivity(new Intent(context, Premium_Activity.class));
                } else {
                    Toast.makeText(context,
                            "You are already a premium user.",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                boolean premium = checker.isPremium();
                // Any action outside 0 to 4, including negatives, expects a
                // WhatsappAnnouncerActivity host.
                Context context = (WhatsappAnnouncerActivity) host;
                if (!premium) {
                    context.startActivity(new Intent(context, Premium_Activity.class));
                } else {
                    Toast.makeText(context,
                            "You are already a premium user.",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
