// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which is not served: a zoomable ImageView with only what the app calls.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
