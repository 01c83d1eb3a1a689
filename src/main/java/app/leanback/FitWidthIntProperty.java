/*
 * Exposes a FitWidthBitmapDrawable's alpha as an int property for animation. Reads and writes go
 * to the alpha kept in the drawable's constant state, not on the drawable itself.
 */
package app.leanback;

import android.util.IntProperty;

import androidx.leanback.graphics.FitWidthBitmapDrawable;

public final class FitWidthIntProperty extends IntProperty {
    public FitWidthIntProperty(String name) {
        super(name);
    }

    @Override // android.util.IntProperty
    public final Object get(Object object) {
        return Integer.valueOf(((FitWidthBitmapDrawable) object).a.alpha);
    }

    @Override // android.util.IntProperty
    public final void setValue(Object object, int value) {
        FitWidthBitmapDrawable fitWidthBitmapDrawable = (FitWidthBitmapDrawable) object;
        FitWidthConstantState fitWidthConstantState = fitWidthBitmapDrawable.a;
        fitWidthConstantState.alpha = value;
        // Since the value lives in the state, the drawable must be invalidated to redraw with it.
        fitWidthBitmapDrawable.invalidateSelf();
    }
}
