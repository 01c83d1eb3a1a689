package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeadLineBinding implements ViewBinding {
    public final TextView headline;

    public final LinearLayout rootView;
    public final TextView subheadline;

    /**
     * Headline and subheadline are both TextViews; swapping the arguments compiles but binds the
     * wrong views.
     */
    public HeadLineBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.headline = textView;
        this.subheadline = textView2;
    }

    /**
     * Headline is checked before subheadline; i carries the ID of the failing lookup into the
     * exception message. The root must be a LinearLayout.
     */
    public static HeadLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624116, viewGroup, false);
        int i = 2131428403;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131428403);
        if (textView != null) {
            i = 2131428414;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131428414);
            if (textView2 != null) {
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
