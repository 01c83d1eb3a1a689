/*
 * Inflates the ralra_fen_end layout, whose root is a TextView, and exposes that view both as
 * rootView and as secondaryText.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class RalraFenEndBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView secondaryText;

    public RalraFenEndBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.secondaryText = textView2;
    }

    public static RalraFenEndBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ralra_fen_end, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) inflate;
        // The same TextView is passed twice, so setting text on secondaryText changes the root
        // view itself. There is no separate child.
        return new RalraFenEndBinding(textView, textView);
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
