/*
 * Binds the error screen layout, whose root is the ErrorScreenView itself, and exposes a retry
 * button. inflate adds the layout's views into that view, and bind then verifies the button.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.customview.ErrorScreenView;

import com.google.android.material.button.MaterialButton;

public final class ErrorScreenBinding implements ViewBinding {
    private final ErrorScreenView rootView;

    public final MaterialButton retryButton;

    public ErrorScreenBinding(ErrorScreenView rootView, MaterialButton retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static ErrorScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, so parent must be
        // non-null.
        inflater.inflate(R.layout.error_screen, parent);
        // parent becomes the binding root, so it has to be an ErrorScreenView or the cast in bind
        // throws.
        return bind(parent);
    }

    public static ErrorScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.retryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            // Throws ClassCastException when rootView is not an ErrorScreenView.
            return new ErrorScreenBinding((ErrorScreenView) rootView, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
