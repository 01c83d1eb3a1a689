/*
 * Inflates the ralra_fen_divider layout and holds its ConstraintLayout root with a title TextView,
 * an icon ImageView and a subtitle TextView. The static inflate looks the children up in the order
 * title, icon, subtitle and passes them to the constructor in that same order. The fields are
 * final and are set once.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class RalraFenDividerBinding implements ViewBinding {
    public final ImageView icon;

    public final ConstraintLayout rootView;

    public final TextView subtitle;

    public final TextView title;

    /**
     * text_view becomes title and text_view2 becomes subtitle, with the image in between.
     */
    public RalraFenDividerBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.icon = imageView;
        this.subtitle = textView2;
    }

    public static RalraFenDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ralra_fen_divider, viewGroup, false);
        // i is updated before each lookup. If the title and icon exist but
        // ralra_fen_divider_text_view2 is missing, the exception names that ID.
        int i = R.id.ralra_fen_divider_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ralra_fen_divider_text_view);
        if (textView != null) {
            i = R.id.ralra_fen_divider_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ralra_fen_divider_image_view);
            if (imageView != null) {
                i = R.id.ralra_fen_divider_text_view2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ralra_fen_divider_text_view2);
                if (textView2 != null) {
                    // The root is cast to ConstraintLayout once all three children are present.
                    // Any other root type throws ClassCastException.
                    return new RalraFenDividerBinding((ConstraintLayout) inflate, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
