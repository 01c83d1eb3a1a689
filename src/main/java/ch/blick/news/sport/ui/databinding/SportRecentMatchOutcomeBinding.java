/*
 * Binds the content of a RecentMatchOutcomeView: a logo image and a text label inflated straight
 * into that view. inflate appends the sport_recent_match_outcome views to the given parent and
 * binds that parent, which must therefore be a RecentMatchOutcomeView. bind finds the image and
 * then the label, throwing a NullPointerException named after the first missing id.
 */
package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.sport.ui.recentBelreTro.RecentMatchOutcomeView;

/**
 * One outcome entry of RecentMatchOutcomeView: an recentMatchOutcomeLogoImage and a text label, both required and set
 * only here.
 */
public final class SportRecentMatchOutcomeBinding implements ViewBinding {
  @NonNull
  private final RecentMatchOutcomeView rootView;

  @NonNull
  public final ImageView recentMatchOutcomeLogoImage;

  @NonNull
  public final TextView label;

  public SportRecentMatchOutcomeBinding(@NonNull RecentMatchOutcomeView rootView,
      @NonNull ImageView recentMatchOutcomeLogoImage, @NonNull TextView label) {
    this.rootView = rootView;
    this.recentMatchOutcomeLogoImage = recentMatchOutcomeLogoImage;
    this.label = label;
  }

  @Override
  @NonNull
  public RecentMatchOutcomeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportRecentMatchOutcomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent as root receives the inflated views directly, so parent itself is bound
    // next.
    inflater.inflate(R.layout.sport_recent_match_outcome, parent);
    return bind(parent);
  }

  @NonNull
  public static SportRecentMatchOutcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the label, so with both missing only
      // recent_match_outcome_logo_image is named.
      id = R.id.recent_match_outcome_logo_image;
      ImageView recentMatchOutcomeLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (recentMatchOutcomeLogoImage == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view is not a RecentMatchOutcomeView.
      return new SportRecentMatchOutcomeBinding((RecentMatchOutcomeView) rootView, recentMatchOutcomeLogoImage, label);
    }
    // Reached only through a break; getResourceName gives the missing id's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
