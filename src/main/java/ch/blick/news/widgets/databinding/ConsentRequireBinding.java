/*
 * Binds an already inflated ConsentRequireView to its accept-cookies MaterialButton and its
 * more-info TextView. Unlike the inflating bindings here, it takes an existing root through bind.
 * It keeps that root private and exposes it only through getRoot.
 */
package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.ui.customview.ConsentRequireView;

import com.google.android.material.button.MaterialButton;

public final class ConsentRequireBinding implements ViewBinding {
    private final ConsentRequireView rootView;

    public final MaterialButton consentRequireAcceptCookiesButton;
    public final TextView consentRequireMoreInfoButton;

    public ConsentRequireBinding(ConsentRequireView consentRequireView, MaterialButton materialButton, TextView textView) {
        this.rootView = consentRequireView;
        this.consentRequireAcceptCookiesButton = materialButton;
        this.consentRequireMoreInfoButton = textView;
    }

    @Override
    public ConsentRequireView getRoot() {
        return rootView;
    }

    public static ConsentRequireBinding bind(View rootView) {
        int id;
        // The labelled block lets either failed lookup break out to a single throw. id holds the
        // ID of the view being looked up when the break happens, so the message names that view.
        missingId: {
            id = R.id.consent_require_accept_cookies_button;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = R.id.consent_require_more_info_button;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConsentRequireView.
            return new ConsentRequireBinding((ConsentRequireView) rootView, materialButton, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
