/*
 * Handles a tap on a language row. It moves the single checked radio button to this row, turns the
 * row's name into a language code, passes the code to the activity's applyLanguage and refreshes
 * the list. The activity's selectedRadioButton is the shared record of which button is checked.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.LangaugesActivity;

import java.util.ArrayList;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageViewHolder holder;
    public final int position;

    public LanguageItemClickListener(LanguageAdapter languageAdapter, LanguageViewHolder languageViewHolder, int i) {
        this.adapter = languageAdapter;
        this.holder = languageViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        LangaugesActivity langaugesActivity = languageAdapter.activity;
        CompoundButton selectedButton = langaugesActivity.selectedRadioButton;
        LanguageViewHolder languageViewHolder = this.holder;
        // Unchecks the previously tapped button unless it is this row's own, so only one button is
        // checked at a time.
        if (selectedButton != null && selectedButton != languageViewHolder.radioButton) {
            selectedButton.setChecked(false);
        }
        languageViewHolder.radioButton.setChecked(true);
        langaugesActivity.selectedRadioButton = languageViewHolder.radioButton;
        ArrayList arrayList = languageAdapter.filteredLanguages;
        // With an empty filtered list the radio state still changes, but no code is applied.
        if (!arrayList.isEmpty()) {
            String name = (String) arrayList.get(this.position);
            String code = "en";
            // The code comes from the name's index in the full list, not its filtered position, so
            // searching does not change the result. A name at full index 9 gives 'ur' even when it
            // is shown at position 0. Index 0, any index above 10, and -1 for a missing name all
            // keep 'en'. These cases must follow the order of the list the activity supplies.
            switch (languageAdapter.languages.indexOf(name)) {
                case 1:
                    code = "ar";
                    break;
                case 2:
                    code = "bn";
                    break;
                case 3:
                    code = "es";
                    break;
                case 4:
                    code = "fil";
                    break;
                case 5:
                    code = "fr";
                    break;
                case 6:
                    code = "hi";
                    break;
                case 7:
                    code = "in";
                    break;
                case 8:
                    code = "ru";
                    break;
                case 9:
                    code = "ur";
                    break;
                case 10:
                    code = "pt";
                    break;
            }
            langaugesActivity.languageCode = code;
            langaugesActivity.applyLanguage(code);
            // Re-notifying rebinds every row, so getView works out each radio state again.
            languageAdapter.notifyDataSetChanged();
            // The toast shows the code, for example 'fr', not the display name.
            Toast.makeText(langaugesActivity, "You have selected " + langaugesActivity.languageCode, Toast.LENGTH_SHORT).show();
        }
    }
}
