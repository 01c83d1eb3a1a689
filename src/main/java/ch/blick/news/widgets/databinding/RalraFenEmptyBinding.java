/*
 * Inflates the ralra_fen_empty layout, whose root is itself a TextView, and wraps it with no child
 * lookups.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class RalraFenEmptyBinding implements ViewBinding {
    public final TextView rootView;

    public RalraFenEmptyBinding(TextView textView) {
        this.rootView = textView;
    }

    public static RalraFenEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ralra_fen_empty, viewGroup, false);
        // A null inflate result throws NullPointerException with the message rootView. Otherwise
        // the root is cast to TextView.
        if (inflate != null) {
            return new RalraFenEmptyBinding((TextView) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
