/*
 * Inflates the head_line layout and holds its root LinearLayout and two TextViews, exposed as
 * headline and subheadline. The static inflate looks both children up before building the binding.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class HeadLineBinding implements ViewBinding {
    public final TextView headline;

    public final LinearLayout rootView;
    public final TextView subheadline;

    public HeadLineBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.headline = textView;
        this.subheadline = textView2;
    }

    public static HeadLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.head_line, viewGroup, false);
        // head_line_text_view becomes headline and head_line_text_view2 becomes subheadline. i
        // follows each lookup, so a failure names whichever ID was missing; for example, it names
        // head_line_text_view2 when the first view exists.
        int i = R.id.head_line_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_text_view);
        if (textView != null) {
            i = R.id.head_line_text_view2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_text_view2);
            if (textView2 != null) {
                // The root is cast to LinearLayout here, after both children are found.
                return new HeadLineBinding((LinearLayout) inflate, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
