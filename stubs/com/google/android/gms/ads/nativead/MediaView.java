// Stand-in for Google's ads SDK (com.google.android.gms.ads.nativead.MediaView): the view of a
// native ad's main image or video.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import common.MediaContentImpl;

public class MediaView extends FrameLayout {
    private MediaContentImpl mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaContentImpl getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContentImpl mediaContent) {
        // This stub only stores the content, while the SDK's MediaView also shows it.
        this.mediaContent = mediaContent;
    }
}
