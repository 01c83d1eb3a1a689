package ch.valneza.ringieradsdk.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView;

public final class GalviLinSdkItemGalvilinBannerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * The banner view is kept beside the root; getRoot returns the enclosing RelativeLayout, never
     * the banner.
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
}
