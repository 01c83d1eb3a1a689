/*
 * Places the drawable it is given for a transition between two tab views, using one of two
 * behaviours chosen by the integer passed at construction. Both branches get each tab's rectangle
 * from a_2.a and write only the drawable's left and right edges, keeping its current top and
 * bottom. The second branch also sets the drawable's alpha. The offset is the progress from the
 * start view to the end view, as passed in by TabIndicatorStrip.interpolateIndicator.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public final class TabIndicatorAnimation extends a_2 {
    /**
     * Selects the branch in b: 0 takes the stretching path and any other value takes the fading
     * path.
     */
    public final int classId;

    public TabIndicatorAnimation(int i) {
        super();
        this.classId = i;
    }

    // Case 0 stretches the indicator from one tab to the other, the default case fades it out and in.
    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        float endFraction;
        float startFraction;
        float alphaFraction;
        switch (this.classId) {
            case 0:
                RectF startBounds = a_2.a(tabLayout, startView);
                RectF endBounds = a_2.a(tabLayout, endView);
                // startFraction feeds the left edge and endFraction the right edge, and the two
                // curves swap with direction. At offset 0.5 the angle is π/2, so 1 - cos(π/4) ≈
                // 0.293 and sin(π/4) ≈ 0.707, putting the leading edge's fraction well ahead. Both
                // fractions are 0 at offset 0 and 1 at offset 1.
                if (startBounds.left < endBounds.left) {
                    double angle = offset * 3.141592653589793d;
                    startFraction = (float) (1.0d - Math.cos(angle / 2.0d));
                    endFraction = (float) Math.sin(angle / 2.0d);
                } else {
                    double angle = offset * 3.141592653589793d;
                    startFraction = (float) Math.sin(angle / 2.0d);
                    endFraction = (float) (1.0d - Math.cos(angle / 2.0d));
                }
                // Top and bottom are carried over unchanged because TabIndicatorStrip.draw sets
                // the vertical bounds itself before painting.
                drawable.setBounds(AnimationUtils.c(startFraction, (int) startBounds.left, (int) endBounds.left), drawable.getBounds().top, AnimationUtils.c(endFraction, (int) startBounds.right, (int) endBounds.right), drawable.getBounds().bottom);
                return;
            default:
                // The start tab's rectangle is used below 0.5 and the end tab's from 0.5 on, so
                // the indicator switches tabs exactly once, at the halfway point.
                RectF bounds = a_2.a(tabLayout, offset < 0.5f ? startView : endView);
                if (offset < 0.5f) {
                    alphaFraction = AnimationUtils.b(1.0f, 0.0f, 0.0f, 0.5f, offset);
                } else {
                    alphaFraction = AnimationUtils.b(0.0f, 1.0f, 0.5f, 1.0f, offset);
                }
                drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
                // The fraction is scaled to the 0–255 alpha range and truncated. For example, 0.5
                // gives (int) 127.5 = 127.
                drawable.setAlpha((int) (alphaFraction * 255.0f));
                return;
        }
    }
}
