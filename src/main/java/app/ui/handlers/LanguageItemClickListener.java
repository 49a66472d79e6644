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
        if (selectedButton != null && selectedButton != languageViewHolder.radioButton) {
            selectedButton.setChecked(false);
        }
        languageViewHolder.radioButton.setChecked(true);
        langaugesActivity.selectedRadioButton = languageViewHolder.radioButton;
        ArrayList arrayList = languageAdapter.filteredLanguages;
        if (!arrayList.isEmpty()) {
            String str = (String) arrayList.get(this.position);
            String str2 = "en";
            switch (languageAdapter.languages.indexOf(str)) {
                case 1:
                    str2 = "ar";
                    break;
                case 2:
                    str2 = "bn";
                    break;
                case 3:
                    str2 = "es";
                    break;
                case 4:
                    str2 = "fil";
                    break;
                case 5:
                    str2 = "fr";
                    break;
                case 6:
                    str2 = "hi";
                    break;
                case 7:
                    str2 = "in";
                    break;
                case 8:
                    str2 = "ru";
                    break;
                case 9:
                    str2 = "ur";
                    break;
                case 10:
                    str2 = "pt";
                    break;
            }
            langaugesActivity.languageCode = str2;
            langaugesActivity.applyLanguage(str2);
            languageAdapter.notifyDataSetChanged();
            Toast.makeText(langaugesActivity, "You have selected " + langaugesActivity.languageCode, Toast.LENGTH_SHORT).show();
        }
    }
}
