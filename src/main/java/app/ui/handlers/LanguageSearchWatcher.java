/*
 * Feeds every edit of the search text into the language adapter's filter, so the list narrows as
 * the user types. Only onTextChanged acts.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.LangaugesActivity;

public final class LanguageSearchWatcher implements TextWatcher {
    public final LangaugesActivity activity;

    public LanguageSearchWatcher(LangaugesActivity langaugesActivity) {
        this.activity = langaugesActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        LanguageAdapter languageAdapter = this.activity.adapter;
        // getFilter builds a new LanguageFilter on each call. filter() does the matching off the
        // UI thread and publishes the result back on it.
        Filter filter = languageAdapter.getFilter();
        filter.filter(text.toString());
    }
}
