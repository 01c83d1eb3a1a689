/*
 * A LinearLayout of tab views that also paints an indicator drawable taken from the owning
 * TabLayout. Placement happens in two steps. jumpIndicatorTo, interpolateIndicator and
 * animateIndicatorTo set only the drawable's horizontal bounds, and draw then recomputes its top
 * and bottom from the layout's gravity and paints it beneath the children. Animated moves run a
 * ValueAnimator whose IndicatorAnimatorListener calls back into interpolateIndicator. onLayout
 * either retargets a running animator or snaps the indicator to the target position, which is
 * stored in the TabLayout's field a.
 */
package app.tabs.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import java.util.WeakHashMap;

public final class TabIndicatorStrip extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created only by animateIndicatorTo when animating and null until then, which is why onLayout
     * checks for null before asking whether it is running.
     */
    public ValueAnimator indicatorAnimator;
    public final TabLayout tabLayout;

    public TabIndicatorStrip(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // ViewGroups are flagged not to draw by default, and with that flag set the overridden
        // draw can be skipped, so the indicator would never be painted.
        setWillNotDraw(false);
    }

    public void jumpIndicatorTo(int position) {
        View childAt = getChildAt(position);
        TabLayout tabLayout = this.tabLayout;
        int animationMode = tabLayout.T;
        // Only a mode of 0 or a hidden indicator (bounds at -1) lets the indicator jump.
        if (animationMode != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1 || this.tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        a_2 interpolator = this.tabLayout.H;
        Drawable drawable = tabLayout.o;
        // Called only so that a null H fails here with a NullPointerException; the a_2.a call
        // below is static and does not go through it.
        interpolator.getClass();
        RectF tabBounds = a_2.a(tabLayout, childAt);
        drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
        this.tabLayout.a = position;
    }

    /**
     * Stores the thickness as the drawable's bounds from top 0 to height. draw reads that bounds
     * height back as the thickness, and requestLayout leads to onLayout snapping the indicator
     * again.
     */
    public void setIndicatorHeight(int height) {
        Rect bounds = this.tabLayout.o.getBounds();
        TabLayout tabLayout = this.tabLayout;
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    /**
     * Hands the move to the a_2 instance in tabLayout.H. When the source tab is null or has zero
     * width, the bounds are parked at left = right = -1 instead. Those parked bounds have zero
     * width, so draw skips painting, and jumpIndicatorTo treats them as hidden and allows a jump.
     */
    public void interpolateIndicator(View from, View to, float fraction) {
        TabLayout tabLayout;
        tabLayout = this.tabLayout;
        if (from != null && from.getWidth() > 0) {
            tabLayout.H.b(this.tabLayout, from, to, fraction, tabLayout.o);
        } else {
            Drawable drawable = tabLayout.o;
            drawable.setBounds(-1, drawable.getBounds().top, -1, this.tabLayout.o.getBounds().bottom);
        }
        WeakHashMap weakHashMap = ViewCompat.a;
        // Schedules a redraw on the next animation frame so that draw picks up the new bounds.
        postInvalidateOnAnimation();
    }

    public void animateIndicatorTo(final int position, final int duration, final boolean animate) {
        ValueAnimator valueAnimator;
        final TabLayout tabLayout = this.tabLayout;
        // When the target is already stored, the call neither restarts nor retargets anything.
        // This is also what stops onLayout's retarget call when the selection has not changed.
        if (tabLayout.a == position) {
            return;
        }
        // The start view is the currently selected tab, not the previous target, so a retarget
        // starts from the selected tab.
        final View currentView = getChildAt(tabLayout.getSelectedTabPosition());
        final View targetView = getChildAt(position);
        // If there is no child at the target position, for example a position past the last tab,
        // the indicator snaps to the selected tab instead.
        if (targetView == null) {
            jumpIndicatorTo(tabLayout.getSelectedTabPosition());
            return;
        }
        // The target is recorded before any animation starts, so the equality check above catches
        // later calls for the same position.
        tabLayout.a = position;
        final IndicatorAnimatorListener indicatorAnimatorListener = new IndicatorAnimatorListener(this, currentView, targetView);
        // A fresh animator runs from 0 to 1 over the given duration with tabLayout.I as its
        // interpolator, and each frame reaches interpolateIndicator through the listener.
        if (animate) {
            ValueAnimator animator = new ValueAnimator();
            this.indicatorAnimator = animator;
            animator.setInterpolator(tabLayout.I);
            animator.setDuration(duration);
            animator.setFloatValues(0.0f, 1.0f);
            animator.addUpdateListener(indicatorAnimatorListener);
            animator.start();
            return;
        }
        // Without animation the existing animator keeps its timing and progress. Only its listener
        // is swapped, so the remaining frames move the indicator toward the new target. onLayout
        // reaches this path only while the animator is running.
        valueAnimator = this.indicatorAnimator;
        valueAnimator.removeAllUpdateListeners();
        this.indicatorAnimator.addUpdateListener(indicatorAnimatorListener);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void draw(Canvas canvas) {
        TabLayout tabLayout;
        int top;
        int bottom;
        int height = getHeight();
        // The thickness comes from the bounds height written by setIndicatorHeight. A negative
        // height falls back to the drawable's intrinsic height.
        int intrinsicHeight = this.tabLayout.o.getBounds().height();
        if (intrinsicHeight < 0) {
            intrinsicHeight = this.tabLayout.o.getIntrinsicHeight();
        }
        tabLayout = this.tabLayout;
        int gravity = tabLayout.A;
        // tabLayout.A picks the vertical band: 0 places it at the bottom, 1 centres it, 2 places
        // it at the top, 3 fills the full height, and any other value gives zero height. For
        // example, a height of 48 with thickness 4 gives 44–48 for 0 and 22–26 for 1.
        if (gravity == 0) {
            top = height - intrinsicHeight;
            bottom = getHeight();
        } else if (gravity == 1) {
            top = (height - intrinsicHeight) / 2;
            bottom = (getHeight() + intrinsicHeight) / 2;
        } else if (gravity == 2) {
            top = 0;
            bottom = intrinsicHeight;
        } else if (gravity != 3) {
            top = 0;
            bottom = 0;
        } else {
            bottom = getHeight();
            top = 0;
        }
        // Zero or negative width, including the -1/-1 parking from interpolateIndicator, skips
        // painting. Children still draw afterwards, on top of the indicator.
        if (this.tabLayout.o.getBounds().width() > 0) {
            Rect bounds = this.tabLayout.o.getBounds();
            this.tabLayout.o.setBounds(bounds.left, top, bounds.right, bottom);
            this.tabLayout.o.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int selectedPosition;
        super.onLayout(changed, left, top, right, bottom);
        ValueAnimator valueAnimator = this.indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        // While an animation runs, a relayout retargets it to the selected tab through the
        // non-animated path so the motion continues, and the snap below is skipped.
        if (valueAnimator != null && this.indicatorAnimator.isRunning()) {
            animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
            return;
        }
        // A stored target of -1 is replaced by the selected position before snapping.
        if (tabLayout.a == -1) {
            selectedPosition = tabLayout.getSelectedTabPosition();
            tabLayout.a = selectedPosition;
        }
        jumpIndicatorTo(tabLayout.a);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an EXACTLY width spec (1073741824) leads to the equal-width adjustment; other modes
        // keep the first measurement.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != 1073741824) {
            return;
        }
        TabLayout tabLayout = this.tabLayout;
        boolean remeasure = true;
        int tabGravity = tabLayout.y;
        if (tabGravity == 1 || tabLayout.B == 2) {
            int childCount = getChildCount();
            // Only visible children (visibility 0) count toward the widest width. If none has a
            // positive width, the first measurement stands.
            int largestTabWidth = 0;
            for (int index = 0; index < childCount; index++) {
                View childAt = getChildAt(index);
                if (childAt.getVisibility() == 0) {
                    largestTabWidth = Math.max(largestTabWidth, childAt.getMeasuredWidth());
                }
            }
            if (largestTabWidth <= 0) {
                return;
            }
            // The gap is reserved on both sides. For example, 3 tabs with the widest at 100 in a
            // measured width of 400 need 300 <= 400 - 2*gap, which holds while the gap is at most
            // 50.
            int gap = (int) ViewUtils.b(getContext(), 16);
            // Tabs fit with equal width: give each the largest width, otherwise fall back to gravity 0.
            if (largestTabWidth * childCount <= getMeasuredWidth() - (gap * 2)) {
                remeasure = false;
                for (int index = 0; index < childCount; index++) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(index).getLayoutParams();
                    // remeasure becomes true only when some child's params actually change, which
                    // avoids a second pass when the widths are already equal.
                    if (layoutParams.width != largestTabWidth || layoutParams.weight != 0.0f) {
                        layoutParams.width = largestTabWidth;
                        layoutParams.weight = 0.0f;
                        remeasure = true;
                    }
                }
            } else {
                // remeasure stays true on this branch, so the strip is measured again after
                // tabLayout.o(false) runs.
                this.tabLayout.y = 0;
                this.tabLayout.o(false);
            }
            if (remeasure) {
                // The second pass applies the fixed widths and zero weights set above.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
