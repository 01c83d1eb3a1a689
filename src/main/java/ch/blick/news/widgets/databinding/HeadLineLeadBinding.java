/*
 * Inflates the head_line_lead layout and holds its root LinearLayout with five TextViews: title,
 * subtitle, caption, byline and footer. The static inflate finds them in that order through five
 * nested null checks and passes them positionally to the constructor. The resource IDs therefore
 * map to fields by position rather than by name.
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

public final class HeadLineLeadBinding implements ViewBinding {
    public final TextView byline;
    public final TextView caption;
    public final TextView footer;
    public final LinearLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    public HeadLineLeadBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.caption = textView3;
        this.byline = textView4;
        this.footer = textView5;
    }

    public static HeadLineLeadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.head_line_lead, viewGroup, false);
        int i = R.id.head_line_lead_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_lead_text_view);
        if (textView != null) {
            // The root is cast after the first child is found. A missing title view therefore
            // throws NullPointerException before the ClassCastException that a non-LinearLayout
            // root would cause.
            LinearLayout linearLayout = (LinearLayout) inflate;
            i = R.id.head_line_lead_text_view2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_lead_text_view2);
            if (textView2 != null) {
                i = R.id.head_line_lead_text_view3;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_lead_text_view3);
                if (textView3 != null) {
                    // textView4 and textView5 follow a different naming pattern from the first
                    // three IDs, but they still map to byline and footer.
                    i = R.id.textView4;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView4);
                    if (textView4 != null) {
                        i = R.id.textView5;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView5);
                        if (textView5 != null) {
                            // Argument order is the root, then text views one to five, which
                            // become title, subtitle, caption, byline and footer.
                            return new HeadLineLeadBinding(linearLayout, textView, textView2, textView3, textView4, textView5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
