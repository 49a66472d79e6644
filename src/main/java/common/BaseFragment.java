/*
 * Routes the Fragment's onCreateView to the subclass's createView, passing the inflater and the
 * container. The saved-state bundle is dropped, so subclasses build their views without seeing it.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view its subclass builds in createView.
 */
public abstract class BaseFragment extends Fragment {
    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }
}
