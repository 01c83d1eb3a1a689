/*
 * Tracks one active pointer through a touch stream, turning drags into translations and releases
 * into flings on the PhotoViewAttacher held as the host delegate's target. onTouch expects each
 * event of a gesture in order. A down event records the pointer and starts a VelocityTracker, and
 * moves add to it and translate once the touch slop is passed. Up or cancel releases the tracker,
 * and up may also start a fling. Pinch state is checked through isInProgress on the detector of
 * the attacher's j handler.
 */
package app.photo;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import app.delegate.TypedDelegate;
import app.fling.FlingRunnable;

import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public final class TouchHandler {
    public final ScaleGestureDetector scaleDetector;
    public final float minFlingVelocity;
    public final float touchSlop;
    /**
     * A value of -1 means no pointer is tracked.
     */
    public int activePointerId = -1;
    /**
     * Set at the end of every onTouch call, so during an event it holds the index found after the
     * previous event; when getX(int) or getY(int) throws for this index, the code falls back to
     * getX() and getY().
     */
    public int activePointerIndex = 0;
    /**
     * Reset to false on down and latched true by the first move that travels touchSlop or more;
     * only then are moves applied and a fling considered.
     */
    public boolean isDragging;
    public float lastX;
    public float lastY;
    public final TypedDelegate host;
    /**
     * Set on down and nulled on up or cancel, so each use is null-checked.
     */
    public VelocityTracker velocityTracker;

    public TouchHandler(Context context, TypedDelegate host) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both values are scaled for the display density; minFlingVelocity is in pixels per second
        // and touchSlop in pixels, the units of MotionEvent coordinates.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.host = host;
        ScaleListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public final void onTouch(MotionEvent ev) {
        // Masking with 255 strips the pointer index bits, so 0 is down, 1 up, 2 move, 3 cancel and
        // 6 a non-primary pointer going up.
        int action = ev.getAction() & 255;
        if (action == 0) {
            activePointerId = ev.getPointerId(0);
            VelocityTracker acquire = VelocityTracker.obtain();
            velocityTracker = acquire;
            if (acquire != null) {
                acquire.addMovement(ev);
            }
            float x2;
            try {
                x2 = ev.getX(activePointerIndex);
            } catch (Exception e) {
                x2 = ev.getX();
            }
            lastX = x2;
            float y2;
            try {
                y2 = ev.getY(activePointerIndex);
            } catch (Exception e) {
                y2 = ev.getY();
            }
            lastY = y2;
            isDragging = false;
        } else if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action == 6) {
                        // Bits 8 to 15 of the action hold the index of the leaving pointer; an
                        // action of 0x0106 gives index 1.
                        int pointerIndex = (ev.getAction() & 65280) >> 8;
                        if (ev.getPointerId(pointerIndex) == activePointerId) {
                            // When the tracked pointer lifts, tracking moves to index 1 if index 0
                            // left and to index 0 otherwise, and lastX and lastY take that
                            // pointer's position so the next move does not jump.
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            activePointerId = ev.getPointerId(newPointerIndex);
                            lastX = ev.getX(newPointerIndex);
                            lastY = ev.getY(newPointerIndex);
                        }
                    }
                } else {
                    // Cancel drops the pointer and releases the tracker without any fling.
                    activePointerId = -1;
                    VelocityTracker velocityTracker = this.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
            } else {
                float x3;
                try {
                    x3 = ev.getX(activePointerIndex);
                } catch (Exception e) {
                    x3 = ev.getX();
                }
                float y3;
                try {
                    y3 = ev.getY(activePointerIndex);
                } catch (Exception e) {
                    y3 = ev.getY();
                }
                float dx = x3 - lastX;
                float dy = y3 - lastY;
                if (!isDragging) {
                    // Straight-line distance from the last position; with touchSlop at 8, a move
                    // of dx 6 and dy 6 gives about 8.49 and starts the drag, which is not tested
                    // again until the next down.
                    isDragging = Math.sqrt((double) ((dy * dy) + (dx * dx))) >= ((double) touchSlop);
                }
                if (isDragging) {
                    PhotoViewAttacher attacher = (PhotoViewAttacher) host.target;
                    TouchHandler touchHandler = attacher.j;
                    // No translation happens during a pinch, but lastX and lastY still advance
                    // below, so the drag resumes from the current finger position.
                    if (!touchHandler.scaleDetector.isInProgress()) {
                        OnViewDragListener dragListener = attacher.x;
                        if (dragListener != null) {
                            dragListener.a();
                        }
                        attacher.m.postTranslate(dx, dy);
                        attacher.a();
                        ViewParent parent = attacher.h.getParent();
                        // When f is set, no pinch runs and g is clear, the parent is released only
                        // if an edge test matches; if any of these three fails, the parent is told
                        // not to intercept.
                        if (attacher.f && !touchHandler.scaleDetector.isInProgress() && !attacher.g) {
                            // z and A are compared with 0, 1 and 2: a z of 2 releases on any move,
                            // 0 needs dx of at least 1, and 1 needs dx of at most -1, and A
                            // applies the 0 and 1 tests to dy.
                            int horizontalEdge = attacher.z;
                            int verticalEdge = attacher.A;
                            // Hand the gesture back to the parent once the image is dragged past a scroll edge
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0f)
                                    || (horizontalEdge == 1 && dx <= -1.0f)
                                    || (verticalEdge == 0 && dy >= 1.0f)
                                    || (verticalEdge == 1 && dy <= -1.0f)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    lastX = x3;
                    lastY = y3;
                    VelocityTracker velocityTracker2 = velocityTracker;
                    if (velocityTracker2 != null) {
                        velocityTracker2.addMovement(ev);
                    }
                }
            }
        } else {
            // The pointer is cleared first on release; a fling is only considered if the gesture
            // had become a drag.
            activePointerId = -1;
            if (isDragging && velocityTracker != null) {
                float x4;
                try {
                    x4 = ev.getX(activePointerIndex);
                } catch (Exception e) {
                    x4 = ev.getX();
                }
                lastX = x4;
                float y4;
                try {
                    y4 = ev.getY(activePointerIndex);
                } catch (Exception e) {
                    y4 = ev.getY();
                }
                lastY = y4;
                VelocityTracker velocityTracker3 = velocityTracker;
                velocityTracker3.addMovement(ev);
                // computeCurrentVelocity(1000) gives pixels per second, the unit of
                // minFlingVelocity; the faster axis alone decides, so vX of -900 and vY of 100
                // against a minimum of 150 passes.
                velocityTracker3.computeCurrentVelocity(1000);
                float vX = velocityTracker3.getXVelocity();
                float vY = velocityTracker3.getYVelocity();
                if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                    PhotoViewAttacher attacher = (PhotoViewAttacher) host.target;
                    View imageView = attacher.h;
                    FlingRunnable flingRunnable = new FlingRunnable(attacher, imageView.getContext());
                    // The runnable is stored in y and posted at the end even when the scroller is
                    // never started.
                    attacher.y = flingRunnable;
                    int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                    int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
                    // Start positions are -rect.left and -rect.top, so finger velocity is negated
                    // to move in that coordinate system.
                    int velocityX = (int) -vX;
                    int velocityY = (int) -vY;
                    attacher.b();
                    RectF rect = attacher.c(attacher.d());
                    if (rect != null) {
                        int startX = Math.round(-rect.left);
                        int minX;
                        int maxX;
                        // A rect 1500 wide in a 1000 wide view lets x range from 0 to 500; when
                        // the rect fits, min and max both equal startX, which pins that axis.
                        if (viewWidth < rect.width()) {
                            maxX = Math.round(rect.width() - viewWidth);
                            minX = 0;
                        } else {
                            maxX = startX;
                            minX = maxX;
                        }
                        int startY = Math.round(-rect.top);
                        int minY;
                        int maxY;
                        if (viewHeight < rect.height()) {
                            maxY = Math.round(rect.height() - viewHeight);
                            minY = 0;
                        } else {
                            maxY = startY;
                            minY = maxY;
                        }
                        flingRunnable.currentX = startX;
                        flingRunnable.currentY = startY;
                        // Only fling when there is room to scroll
                        if (startX != maxX || startY != maxY) {
                            ((OverScroller) flingRunnable.scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                        }
                    }
                    imageView.post(attacher.y);
                }
            }
            // On up the tracker is always recycled, whether or not a fling started.
            VelocityTracker velocityTracker4 = velocityTracker;
            if (velocityTracker4 != null) {
                velocityTracker4.recycle();
                velocityTracker = null;
            }
        }
        int id = activePointerId;
        // When no pointer is tracked, pointer id 0 is looked up instead; findPointerIndex gives -1
        // when the id is absent.
        activePointerIndex = ev.findPointerIndex(id != -1 ? id : 0);
    }
}
