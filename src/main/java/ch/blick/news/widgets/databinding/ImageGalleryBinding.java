package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.base.ui.NestedScrollableHost;
import ch.blick.news.blickUiComponents.arrowsNavigation.ArrowsNavigationView;
import ch.blick.news.blickUiComponents.image.ImageCreditTextView;
import ch.blick.news.widgets.R;

/**
 * When built by inflate, rootView and torLayout are the same FrameLayout; the other ten fields
 * must all be non-null or inflate throws.
 */
public final class ImageGalleryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ArrowsNavigationView counter;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout descriptionView;

  @NonNull
  public final TextView imageCopyright;

  @NonNull
  public final ImageCreditTextView imageCredit;

  @NonNull
  public final View imageSpacer;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final NestedScrollableHost scrollHost;

  @NonNull
  public final FrameLayout torLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ImageGalleryBinding(@NonNull final FrameLayout rootView,
      @NonNull final ArrowsNavigationView counter, @NonNull final TextView description,
      @NonNull final ConstraintLayout descriptionView, @NonNull final TextView imageCopyright,
      @NonNull final ImageCreditTextView imageCredit, @NonNull final View imageSpacer,
      @NonNull final Guideline leftGuideLine, @NonNull final Guideline rightGuideLine,
      @NonNull final NestedScrollableHost scrollHost, @NonNull final FrameLayout torLayout,
      @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.counter = counter;
    this.description = description;
    this.descriptionView = descriptionView;
    this.imageCopyright = imageCopyright;
    this.imageCredit = imageCredit;
    this.imageSpacer = imageSpacer;
    this.leftGuideLine = leftGuideLine;
    this.rightGuideLine = rightGuideLine;
    this.scrollHost = scrollHost;
    this.torLayout = torLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.image_gallery, parent, false);
    // Checks run in field order and stop at the first null; id still holds that view's id, e.g. a
    // null description leaves id at R.id.description.
    int id = R.id.counter;
    final ArrowsNavigationView counter = (ArrowsNavigationView) ViewBindings.findChildViewById(root, id);
    if (counter != null) {
      id = R.id.description;
      final TextView description = (TextView) ViewBindings.findChildViewById(root, id);
      if (description != null) {
        id = R.id.descriptionView;
        final ConstraintLayout descriptionView = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (descriptionView != null) {
          id = R.id.imageCopyright;
          final TextView imageCopyright = (TextView) ViewBindings.findChildViewById(root, id);
          if (imageCopyright != null) {
            id = R.id.imageCredit;
            final ImageCreditTextView imageCredit = (ImageCreditTextView) ViewBindings.findChildViewById(root, id);
            if (imageCredit != null) {
              id = R.id.imageSpacer;
              // imageSpacer is kept as a plain View, so any view type with that id is accepted.
              final View imageSpacer = ViewBindings.findChildViewById(root, id);
              if (imageSpacer != null) {
                id = R.id.leftGuideLine;
                final Guideline leftGuideLine = (Guideline) ViewBindings.findChildViewById(root, id);
                if (leftGuideLine != null) {
                  id = R.id.rightGuideLine;
                  final Guideline rightGuideLine = (Guideline) ViewBindings.findChildViewById(root, id);
                  if (rightGuideLine != null) {
                    id = R.id.scrollHost;
                    final NestedScrollableHost scrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(root, id);
                    if (scrollHost != null) {
                      // The root cast sits between the scrollHost and viewPager checks, so a
                      // non-FrameLayout root throws ClassCastException before viewPager is
                      // checked.
                      final FrameLayout torLayout = (FrameLayout) root;
                      id = R.id.viewPager;
                      final ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
                      if (viewPager != null) {
                        return new ImageGalleryBinding(torLayout, counter, description, descriptionView, imageCopyright, imageCredit, imageSpacer, leftGuideLine, rightGuideLine, scrollHost, torLayout, viewPager);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed check above; the message names only the first missing view, not
    // every one that is absent.
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
