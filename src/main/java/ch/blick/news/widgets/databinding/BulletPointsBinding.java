/*
 * Inflates a layout whose root is itself the bullet container, so the same LinearLayout is stored
 * as both rootView and container, and no child lookup can fail. The view is never attached to
 * parent, so callers add getRoot() themselves.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class BulletPointsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;

    public BulletPointsBinding(
            LinearLayout rootView,
            LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static BulletPointsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.bullet_points, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException here.
        LinearLayout linearLayout = (LinearLayout) rootView;

        return new BulletPointsBinding(linearLayout, linearLayout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
