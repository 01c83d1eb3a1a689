package ch.blick.news.widgets.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView;

/**
 * Constructor-only binding; nothing checks whether rootView and adContainer are the same view or
 * whether any argument is null.
 */
public final class ImageGalleryAdItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GalviLinBannerView adBannerView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final TextView textView;

  public ImageGalleryAdItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final GalviLinBannerView adBannerView, @NonNull final ConstraintLayout adContainer,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.adBannerView = adBannerView;
    this.adContainer = adContainer;
    this.textView = textView;
  }
}
