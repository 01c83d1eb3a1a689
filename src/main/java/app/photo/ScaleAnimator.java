/*
 * Animates a zoom from startScale to endScale around a fixed focus point, one frame per run. Each
 * run maps the elapsed time through the attacher's interpolator a and computes the target scale
 * with AppHelpers.scaleAndOffset. It then hands zoomBy on the delegate D the ratio of that target
 * to e(), and reposts itself on the view until the interpolated progress reaches 1.
 */
package app.photo;

import app.delegate.TypedDelegate;
import app.support.AppHelpers;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public final class ScaleAnimator implements Runnable {
    public final PhotoViewAttacher attacher;
    public final float focusX;
    public final float focusY;
    public final long startTime;
    public final float startScale;
    public final float endScale;

    public ScaleAnimator(PhotoViewAttacher attacher, float startScale, float endScale, float focalX, float focalY) {
        this.attacher = attacher;
        this.focusX = focalX;
        this.focusY = focalY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoViewAttacher photoViewAttacher = this.attacher;
        float f = 1.0f * (System.currentTimeMillis() - this.startTime);
        float t = photoViewAttacher.b;
        // The interpolator input is capped at 1.0, with b as the divisor; with b at 300 and 150 ms
        // elapsed, the input is 0.5.
        float f2 = Math.min(1.0f, f / t);
        float tValue = photoViewAttacher.a.getInterpolation(f2);

        float currentScale2 = AppHelpers.scaleAndOffset(this.endScale, this.startScale, tValue, this.startScale);
        // zoomBy takes a relative factor: a target of 2.0 with e() at 1.6 requests a step of 1.25.
        float f6 = currentScale2 / photoViewAttacher.e();

        TypedDelegate host = photoViewAttacher.D;
        host.zoomBy(f6, this.focusX, this.focusY);
        if (tValue < 1.0f) {
            PhotoView imageView = photoViewAttacher.h;
            imageView.postOnAnimation(this);
        }
    }
}
