// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which is not served: a zoomable ImageView with only what the app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
