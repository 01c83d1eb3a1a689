/*
 * Handles double taps and confirmed single taps for a PhotoViewAttacher. A double tap moves
 * between three levels through f with the tap point and true: a value of e() below d goes to d,
 * from d up to e it goes to e, and at or above e it goes to c. A single tap calls the t and s
 * listeners, then uses the rectangle from c(d()) to call q for a tap inside it or r for a tap
 * outside.
 */
package app.photo;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public final class TapListener implements GestureDetector.OnDoubleTapListener {
    public final PhotoViewAttacher attacher;

    public TapListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent ev) {
        PhotoViewAttacher photoViewAttacher = this.attacher;
        // An ArrayIndexOutOfBoundsException in this block is swallowed, and the double tap is
        // still reported as handled.
        try {
            float e = photoViewAttacher.e();
            float x = ev.getX();
            float y = ev.getY();
            float f2 = photoViewAttacher.d;
            if (e < f2) {
                // With d at 1.75 and e at 3.0, an e() of 1.0 goes to 1.75, 2.0 goes to 3.0, and
                // 3.0 goes back to c.
                photoViewAttacher.f(f2, x, y, true);
            } else if (e >= f2 && e < photoViewAttacher.e) {
                photoViewAttacher.f(photoViewAttacher.e, x, y, true);
            } else {
                photoViewAttacher.f(photoViewAttacher.c, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        PhotoViewAttacher photoViewAttacher = this.attacher;
        PhotoView imageView = photoViewAttacher.h;
        if (photoViewAttacher.t != null) {
            photoViewAttacher.t.onClick(imageView);
        }
        photoViewAttacher.b();
        RectF displayRect = photoViewAttacher.c(photoViewAttacher.d());
        float x = e.getX();
        float y = e.getY();
        if (photoViewAttacher.s != null) {
            photoViewAttacher.s.a(imageView, x, y);
        }
        // When c(d()) gives null, neither q nor r is called and the tap reports false.
        if (displayRect != null) {
            if (displayRect.contains(x, y)) {
                displayRect.width();
                displayRect.height();
                if (photoViewAttacher.q != null) {
                    PhotoViewAttacher photoViewAttacher2 = photoViewAttacher;
                    photoViewAttacher2.q.a();
                }
                return true;
            }
            if (photoViewAttacher.r != null) {
                photoViewAttacher.r.a();
            }
        }
        return false;
    }
}
