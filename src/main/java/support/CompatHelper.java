/*
 * Serves two unrelated roles, picked by the constructor used. One keeps the content and link URIs
 * with the clip description. The other keeps a child-removal callback, a bucket of hidden-child
 * bits and the list of hidden views. The fields of the role not chosen stay null.
 */
package support;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

/**
 * Kind 15: keyboard content below API 25 (content URI, description, link URI). Kind 0: a list's
 * child helper: the callback that removes children, the bucket of hidden-child bits and the hidden
 * views.
 */
public class CompatHelper {
    public final int kind;
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
    public Object callback;
    public Object bucket;
    public final ArrayList<View> hiddenViews = new ArrayList<>();

    public CompatHelper(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.kind = kind;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    public CompatHelper(Object callback, Object bucket, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.bucket = bucket;
    }

    public void unhide(View view) {
        // Removes the first entry equal to the view; a view that is not in the list leaves it
        // unchanged.
        hiddenViews.remove(view);
    }
}
