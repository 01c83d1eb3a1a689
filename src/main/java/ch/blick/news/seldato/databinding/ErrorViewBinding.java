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
    public final AppCompatButton retryButton;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The three TextView parameters share one type. Passing them in any order other than title,
     * subtitle, caption compiles but binds the wrong views.
     */
    public ErrorViewBinding(ErrorView rootView, TextView title, TextView subtitle, TextView caption, AppCompatButton retryButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.retryButton = retryButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static ErrorViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        inflater.inflate(R.layout.error_view, parent);
        return bind(parent);
    }

    public static ErrorViewBinding bind(View rootView) {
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

            id = R.id.retryButton;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            return new ErrorViewBinding((ErrorView) rootView, title, subtitle, caption, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
