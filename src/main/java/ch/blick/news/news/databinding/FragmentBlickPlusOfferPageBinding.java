/*
 * Binds the offer page fragment layout: a LinearLayout root exposed both as rootView and
 * rootLayout, plus a content container and a toolbar. inflate builds it, and bind checks the
 * container and then the toolbar, throwing with the name of the first one absent.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;

public final class FragmentBlickPlusOfferPageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout contentContainer;
    /**
     * The same object as rootView; there is no separate lookup for it.
     */
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;

    /**
     * Assigns the single root argument to both root fields.
     */
    public FragmentBlickPlusOfferPageBinding(LinearLayout rootLayout, FrameLayout contentContainer, Toolbar toolbar) {
        this.rootView = rootLayout;
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static FragmentBlickPlusOfferPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached; parent only supplies layout params unless the flag attaches the root
        // below.
        View root = inflater.inflate(R.layout.fragment_blick_plus_offer_page, parent, false);
        if (attachToParent) {
            // A null parent with the flag set throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBlickPlusOfferPageBinding bind(View rootView) {
        // The id under lookup, kept for the error message after a break.
        int id;
        missingId: {
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // rootView is passed once and becomes both root fields; it must be a LinearLayout.
            return new FragmentBlickPlusOfferPageBinding((LinearLayout) rootView, contentContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
