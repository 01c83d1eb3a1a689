/*
 * Binds an existing LinearLayout root that holds a SportMatchCarouselView and a MaterialButton.
 * bind finds the carousel under id carousel and the button under id button, in that order. It
 * throws a NullPointerException naming whichever is missing first; otherwise it passes both views
 * and the root to the constructor, which stores them in the public fields.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

import com.google.android.material.button.MaterialButton;

public final class SportRelatedMatchesBinding implements ViewBinding {
  @NonNull
  public final SportMatchCarouselView sportRelatedMatchesCarouselView;

  @NonNull
  public final MaterialButton sportRelatedMatchesCtaButton;

  @NonNull
  public final LinearLayout root;

  public SportRelatedMatchesBinding(@NonNull LinearLayout root,
      @NonNull SportMatchCarouselView carousel, @NonNull MaterialButton button) {
    this.root = root;
    this.sportRelatedMatchesCarouselView = carousel;
    this.sportRelatedMatchesCtaButton = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportRelatedMatchesBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id is the lookup that just failed, for example R.id.button if the carousel was
    // found.
    missingId: {
      id = R.id.carousel;
      SportMatchCarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here.
      return new SportRelatedMatchesBinding((LinearLayout) rootView, carousel, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
