/*
 * Binds an inflated banner item layout, whose root is a RelativeLayout, to its GalviLinBannerView
 * child. inflate inflates the item, may attach it, then calls bind. bind finds the banner and
 * returns the binding, or throws an error that names the missing id.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView;

public final class GalviLinSdkItemGalvilinBannerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * The banner view passed in is stored as bannerView, and the layout as rootView.
     */
    public GalviLinSdkItemGalvilinBannerBinding(RelativeLayout relativeLayout, GalviLinBannerView galviLinBannerView) {
        this.rootView = relativeLayout;
        this.bannerView = galviLinBannerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public final GalviLinBannerView bannerView;

    public static GalviLinSdkItemGalvilinBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item root rather than parent, which bind needs; parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.galvi_lin_sdk_item_galvilin_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalviLinSdkItemGalvilinBannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bannerView;
            // The lookup must find a GalviLinBannerView under this id; null sends control to the
            // error naming bannerView.
            GalviLinBannerView galviLinBannerView = ViewBindings.findChildViewById(rootView, id);
            if (galviLinBannerView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout.
            return new GalviLinSdkItemGalvilinBannerBinding((RelativeLayout) rootView, galviLinBannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
