/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: the app uses
 * it only as an ImageView, so it is a plain ImageView here (no pinch zoom).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
