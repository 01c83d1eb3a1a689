/*
 * ViewDragHelper callback that lets a side sheet be dragged horizontally and settles it on
 * release. It reads the behavior's state h, the sheet reference p and a sibling reference q, and
 * delegates edge geometry and velocity checks to the behavior's field a. Vertical motion is
 * pinned, horizontal motion is clamped between two bounds from a, and the chosen end state goes to
 * behavior.L.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetCallback;

import java.util.Set;

/** Side Sheet drag callback with {@link SideSheetBehavior} */
public final class SideSheetDragCallback extends ViewDragHelper.Callback {

    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // A sheet already dragging is not recaptured; otherwise only the exact view in p is
        // captured, so a null or cleared reference yields false.
        if (behavior.h == SideSheetBehavior.STATE_DRAGGING) {
            return false;
        }
        return behavior.p != null && behavior.p.get() == child;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // The sibling's margins are recomputed from the sheet's current edges and reapplied, so it
        // follows the sheet during the drag.
        View siblingView = behavior.q != null ? (View) behavior.q.get() : null;
        if (siblingView != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) siblingView.getLayoutParams();
            if (layoutParams != null) {
                behavior.a.Q(layoutParams, changedView.getLeft(), changedView.getRight());
                siblingView.setLayoutParams(layoutParams);
            }
        }

        if (!behavior.v_3.isEmpty()) {
            behavior.a.c(left);
            // getClass on each entry throws NullPointerException for a null callback.
            for (SideSheetCallback callback : (Set<SideSheetCallback>) behavior.v_3) {
                callback.getClass();
            }
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            if (behavior.g) {
                behavior.J(SideSheetBehavior.STATE_DRAGGING);
            }
        }
    }

    @Override
    public void onViewReleased(View child, float xVelocity, float yVelocity) {
        int newState;
        if (behavior.a.B(xVelocity)) {
            newState = SideSheetBehavior.STATE_EXPANDED;
        } else if (behavior.a.L(child, xVelocity)) {
            if (behavior.a.F(xVelocity, yVelocity) || behavior.a.E(child)) {
                newState = SideSheetBehavior.STATE_HIDDEN;
            } else {
                newState = SideSheetBehavior.STATE_EXPANDED;
            }
        } else {
            // Reached when neither check on a chose a state. Example: x velocity -800 and y 200
            // hides the sheet; x velocity 0 falls to the distance test.
            boolean isRtl = (xVelocity != 0 && (Math.abs(xVelocity) > Math.abs(yVelocity)));
            if (isRtl) {
                newState = SideSheetBehavior.STATE_HIDDEN;
            } else {
                int currentLeft = child.getLeft();
                // The state goes to whichever bound the left edge is nearer, and a tie hides.
                // Example: left 300, o 100, s 500 gives distances 200 and 200, so hidden.
                if (Math.abs(currentLeft - behavior.a.o())
                        < Math.abs(currentLeft - behavior.a.s())) {
                    newState = SideSheetBehavior.STATE_EXPANDED;
                } else {
                    newState = SideSheetBehavior.STATE_HIDDEN;
                }
            }
        }
        behavior.L(newState, child, true);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Keeps left between a.u() and a.t(); MathUtils.clamp takes the lower bound first.
        return MathUtils.clamp(left, behavior.a.u(), behavior.a.t());
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top blocks any vertical movement.
        return child.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return behavior.l + behavior.o;
    }
}
