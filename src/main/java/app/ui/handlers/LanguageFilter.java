/*
 * Narrows the adapter's languages by case-insensitive prefix. performFiltering builds a new list
 * from LanguageAdapter.languages, and publishResults copies it into filteredLanguages and
 * re-notifies the adapter.
 */
package app.ui.handlers;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public final class LanguageFilter extends Filter {
    public final LanguageAdapter adapter;

    public LanguageFilter(LanguageAdapter languageAdapter) {
        this.adapter = languageAdapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults results = new Filter.FilterResults();
        ArrayList arrayList = new ArrayList();
        LanguageAdapter languageAdapter = this.adapter;
        // Null or empty text restores the full list. Whitespace-only text is not empty, so it
        // reaches the prefix branch, trims to an empty prefix and matches every name.
        if (charSequence == null || charSequence.length() == 0) {
            List list = languageAdapter.languages;
            arrayList.addAll(list);
        } else {
            // For example ' Fr' becomes 'fr' and keeps 'French'.
            String prefix = charSequence.toString().toLowerCase().trim();
            for (String next : (ArrayList<String>) languageAdapter.languages) {
                if (next.toLowerCase().startsWith(prefix)) {
                    arrayList.add(next);
                }
            }
        }
        results.values = arrayList;
        results.count = arrayList.size();
        return results;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        LanguageAdapter languageAdapter = this.adapter;
        ArrayList arrayList = languageAdapter.filteredLanguages;
        // The adapter's list is changed in place, because LanguageAdapter holds it in a final
        // field that getView and getCount read.
        arrayList.clear();
        Object values = filterResults.values;
        if (values != null) {
            arrayList.addAll((List) values);
        }
        languageAdapter.notifyDataSetChanged();
    }
}
