/*
 * Forwards fling and long-press gestures from a GestureDetector to the PhotoViewAttacher it wraps.
 * The attacher's fields w and u are read at event time, so values assigned after construction
 * still take effect.
 */
package app.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

public final class FlingLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final PhotoViewAttacher attacher;

    public FlingLongPressListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        PhotoViewAttacher photoViewAttacher = this.attacher;
        // The fling is declined with false when w is unset, when e() is above 1.0, or when either
        // event carries more than one pointer; otherwise the result of w.a() is returned.
        if (photoViewAttacher.w == null || photoViewAttacher.e() > 1.0f || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        return photoViewAttacher.w.a();
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent e) {
        PhotoViewAttacher photoViewAttacher = this.attacher;
        if (photoViewAttacher.u != null) {
            photoViewAttacher.u.onLongClick(photoViewAttacher.h);
        }
    }
}
