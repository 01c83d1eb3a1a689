/*
 * Binds the error view layout, rooted at the ErrorView itself, to title, subtitle and caption
 * texts and a reload button. inflate adds the layout's views into that view. bind checks the four
 * children in that order and throws naming the first one missing.
 */
package ch.blick.news.seldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.seldato.ui.error.ErrorView;

public final class ErrorViewBinding implements ViewBinding {
    private final ErrorView rootView;

    public final TextView caption;
    public final AppCompatButton reloadButton;
    public final TextView subtitle;
    public final TextView title;

    /**
     * title, subtitle and caption are all TextViews, so the compiler does not enforce their order.
     */
    public ErrorViewBinding(ErrorView rootView, TextView title, TextView subtitle, TextView caption, AppCompatButton reloadButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.reloadButton = reloadButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static ErrorViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Attaches the inflated views to parent, so parent must not be null.
        inflater.inflate(R.layout.error_view, parent);
        // parent acts as root and must be the ErrorView.
        return bind(parent);
    }

    public static ErrorViewBinding bind(View rootView) {
        // The id being looked up; it is reported if that lookup returns null.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // Reached only when all three texts were found.
            id = R.id.reloadButton;
            AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }
            // Throws ClassCastException unless the root is an ErrorView.
            return new ErrorViewBinding((ErrorView) rootView, title, subtitle, caption, reloadButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
