/*
 * Holds the shareable drawing state of a FitWidthBitmapDrawable: its paint, an optional clip
 * rectangle, cached bounds and alpha. Each drawable this state builds points back to the same
 * state object.
 */
package app.leanback;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.leanback.graphics.FitWidthBitmapDrawable;

public final class FitWidthConstantState extends Drawable.ConstantState {
    public int alpha;
    public final Rect cachedBounds;
    public final Rect clipBounds;
    public final Paint paint;

    /**
     * Paint and rectangles get fresh copies, so later edits to one state leave the source
     * untouched. The getClass call throws NullPointerException on a null source before anything is
     * copied.
     */
    public FitWidthConstantState(FitWidthConstantState fitWidthConstantState) {
        this.cachedBounds = new Rect();
        fitWidthConstantState.getClass();
        this.paint = new Paint(fitWidthConstantState.paint);
        // A null clip stays null rather than becoming an empty Rect.
        this.clipBounds = fitWidthConstantState.clipBounds != null ? new Rect(fitWidthConstantState.clipBounds) : null;
        this.cachedBounds.set(fitWidthConstantState.cachedBounds);
        this.alpha = fitWidthConstantState.alpha;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        FitWidthBitmapDrawable fitWidthBitmapDrawable = new FitWidthBitmapDrawable();
        new Rect();
        fitWidthBitmapDrawable.b = false;
        // The drawable shares this state rather than a copy, so an alpha set through one drawable
        // is seen by others built from this state.
        fitWidthBitmapDrawable.a = this;
        return fitWidthBitmapDrawable;
    }
}
