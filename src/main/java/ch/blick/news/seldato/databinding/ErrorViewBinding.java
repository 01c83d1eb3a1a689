package ch.blick.news.seldato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.seldato.ui.error.ErrorView;

public final class ErrorViewBinding implements ViewBinding {
    public final TextView caption;
    public final AppCompatButton retryButton;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The three TextView parameters share one type. Passing them in any order other than title,
     * subtitle, caption compiles but binds the wrong views.
     */
    public ErrorViewBinding(ErrorView rootView, TextView title, TextView subtitle, TextView caption, AppCompatButton retryButton) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.retryButton = retryButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
