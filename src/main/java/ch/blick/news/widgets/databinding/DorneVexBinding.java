/*
 * Inflates a layout whose root is a GalviLinWelcomeAdView and exposes that one view twice, as
 * rootView and as rootAdView, with no child lookup. The view is not attached to parent, so the
 * caller adds getRoot() itself.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;
import ch.valneza.ringieradsdk.external.ads.welcomead.GalviLinWelcomeAdView;

public final class DorneVexBinding implements ViewBinding {
    public final GalviLinWelcomeAdView rootView;
    public final GalviLinWelcomeAdView rootAdView;

    public DorneVexBinding(
            GalviLinWelcomeAdView rootView,
            GalviLinWelcomeAdView adView) {
        this.rootView = rootView;
        this.rootAdView = adView;
    }

    public static DorneVexBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.dorne_vex, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The inflated root must be this ad view type or a subclass; anything else throws
        // ClassCastException.
        GalviLinWelcomeAdView adView = (GalviLinWelcomeAdView) rootView;

        return new DorneVexBinding(adView, adView);
    }

    @Override
    public GalviLinWelcomeAdView getRoot() {
        return rootView;
    }
}
