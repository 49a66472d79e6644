/*
 * Builds one feature row: it inflates feature_row_item and copies iconRes, titleText and
 * subtitleText into its image and two labels. Set the fields before createView runs, since later
 * changes don't reach a view already built.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import common.BaseFragment;

public final class FeatureRowBinder extends BaseFragment {
    public int iconRes;

    public String titleText;

    public String subtitleText;



    /**
     * The texts start as empty strings; iconRes stays 0 unless it is assigned.
     */
    public FeatureRowBinder() {
        titleText = "";
        subtitleText = "";
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the returned view.
        View view = inflater.inflate(R.layout.feature_row_item, parent, false);
        ImageView img = view.findViewById(R.id.feature_icon);
        TextView title = view.findViewById(R.id.feature_title);
        TextView subtitle = view.findViewById(R.id.feature_subtitle);
        img.setImageResource(iconRes);
        title.setText(titleText);
        subtitle.setText(subtitleText);
        return view;
    }

}
