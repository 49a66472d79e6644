/*
 * Caches a language row's label and radio button, kept as the row's view tag.
 */
package app.ui.handlers;

import android.widget.RadioButton;
import android.widget.TextView;

public final class LanguageViewHolder {
    public TextView label;
    public RadioButton radioButton;
}
