// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which is not served: a zoomable ImageView with only what the app calls.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
