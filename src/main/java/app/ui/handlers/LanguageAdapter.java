/*
 * Backs the language picker list. Rows come from filteredLanguages, which LanguageFilter rebuilds
 * from the full languages list, and each bound row gets a LanguageItemClickListener that records
 * the choice on the activity. The checked state of every row is worked out again on each bind from
 * the activity's PreferenceStore, so after a selection the list only needs to be re-notified. The
 * constructor must run before any row binds, because it installs that store and the current
 * language code on the activity.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.LangaugesActivity;

import java.util.ArrayList;

import storage.PreferenceStore;

public final class LanguageAdapter extends ArrayAdapter {
    public final LangaugesActivity activity;
    /**
     * Visible subset of languages. It starts as a full copy, so every language shows before any
     * search, and LanguageFilter.publishResults clears and refills it in place.
     */
    public final ArrayList filteredLanguages;
    public final LayoutInflater inflater;
    public final ArrayList languages;

    /**
     * The first activity receives the preferences and language code and is kept for row binding.
     * The second serves only as the context for the ArrayAdapter, the inflater and the store.
     */
    public LanguageAdapter(LangaugesActivity langaugesActivity, LangaugesActivity langaugesActivity2, ArrayList arrayList) {
        super(langaugesActivity2, R.layout.language_item, R.id.languageText, arrayList);
        this.activity = langaugesActivity;
        this.languages = arrayList;
        this.filteredLanguages = new ArrayList(arrayList);
        this.inflater = LayoutInflater.from(langaugesActivity2);
        PreferenceStore store = new PreferenceStore(langaugesActivity2);
        langaugesActivity.preferences = store;
        langaugesActivity.languageCode = store.getLanguage();
    }

    @Override
    public final int getCount() {
        // The count comes from the filtered list, and getView reads that list directly too.
        // getItem is not overridden, so it still indexes the list passed to super.
        return this.filteredLanguages.size();
    }

    @Override
    public final Filter getFilter() {
        return new LanguageFilter(this);
    }

    @Override
    public final int getPosition(Object item) {
        // Looks the item up in the full list, so the result is an unfiltered index, or -1 for an
        // unknown item.
        return this.languages.indexOf(item);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        String savedLanguage;
        LanguageViewHolder languageViewHolder;
        // Rows are recycled through the view tag: only new rows are inflated and searched for
        // their radio button and label.
        if (view == null) {
            view = this.inflater.inflate(R.layout.language_item, viewGroup, false);
            languageViewHolder = new LanguageViewHolder();
            languageViewHolder.radioButton = (RadioButton) view.findViewById(R.id.radioButton);
            languageViewHolder.label = (TextView) view.findViewById(R.id.languageText);
            view.setTag(languageViewHolder);
        } else {
            languageViewHolder = (LanguageViewHolder) view.getTag();
        }
        ArrayList arrayList = this.filteredLanguages;
        // A position outside the filtered list leaves the row unbound, so a recycled view keeps
        // whatever it showed before.
        if (arrayList != null && !arrayList.isEmpty() && i >= 0 && i < arrayList.size()) {
            languageViewHolder.label.setText((CharSequence) arrayList.get(i));
            String language = (String) arrayList.get(i);
            // Maps the saved code to the English display name used in the list, and any other
            // code, 'en' included, falls to English. For example a saved 'fil' gives 'Filipino',
            // so only the row whose text equals that, ignoring case, is checked.
            switch (this.activity.preferences.getLanguage()) {
                case "ar":
                    savedLanguage = "Arabic";
                    break;
                case "bn":
                    savedLanguage = "Bangla";
                    break;
                case "es":
                    savedLanguage = "Spanish";
                    break;
                case "fil":
                    savedLanguage = "Filipino";
                    break;
                case "fr":
                    savedLanguage = "French";
                    break;
                case "hi":
                    savedLanguage = "Hindi";
                    break;
                case "in":
                    savedLanguage = "Indonesian";
                    break;
                case "pt":
                    savedLanguage = "Portuguese";
                    break;
                case "ru":
                    savedLanguage = "Russian";
                    break;
                case "ur":
                    savedLanguage = "Urdu";
                    break;
                default:
                    savedLanguage = "English";
                    break;
            }
            languageViewHolder.radioButton.setChecked(language.equalsIgnoreCase(savedLanguage));
            // A new listener is made on each bind with the current filtered position, so a
            // recycled row never keeps the position of its earlier item.
            view.setOnClickListener(new LanguageItemClickListener(this, languageViewHolder, i));
        }
        return view;
    }
}
