/*
 * Passes child-view add and remove events from a CoordinatorLayout on to the outer listener held
 * in the layout's field r, when one is set. On removal it first calls j(2) on the layout and only
 * then forwards the event.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }
    
    @Override
    public final void onChildViewAdded(View parent, View child) {
        final ViewGroup.OnHierarchyChangeListener listener = this.coordinatorLayout.r;
        // Field r may be unset, in which case the event stops here.
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }
    
    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // j(2) runs before forwarding, so the layout's own call is complete before any outer
        // listener sees the removal.
        this.coordinatorLayout.j(2);
        final ViewGroup.OnHierarchyChangeListener listener = this.coordinatorLayout.r;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
