/*
 * Passes pinch gestures from a ScaleGestureDetector to zoomBy on the TouchHandler's delegate,
 * together with the detector's scale factor and focus point.
 */
package app.photo;

import android.view.ScaleGestureDetector;

import app.delegate.TypedDelegate;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final TouchHandler touchHandler;

    public ScaleListener(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // NaN or infinite factors are not applied and return false; negative factors are also
        // skipped but return true.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        if (scaleFactor >= 0.0f) {
            TypedDelegate attacher = touchHandler.host;
            attacher.zoomBy(scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
