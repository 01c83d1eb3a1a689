/*
 * Inflates sport_game_start and binds its ConstraintLayout root with a title TextView, a divider
 * View, a SectionHeaderView and a subtitle TextView. inflate resolves the four children in the
 * order title, divider, section header, subtitle. It stops at the first one missing and throws a
 * NullPointerException naming it; otherwise it builds the binding from all of them.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.widgets.R;

public final class SportGameStartBinding implements ViewBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final SectionHeaderView sectionHeader;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public SportGameStartBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull View divider, @NonNull SectionHeaderView sectionHeader,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.divider = divider;
    this.sectionHeader = sectionHeader;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached from parent; the caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.sport_game_start, parent, false);
    int id;
    // On any break, id still holds the id whose lookup failed, for example R.id.divider when only
    // the title was found.
    missingId: {
      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed because the divider is stored as a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      SectionHeaderView sectionHeader = (SectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout for this cast to succeed. The arguments
      // follow the constructor's parameter order, not the lookup order.
      return new SportGameStartBinding((ConstraintLayout) rootView, titleText, divider,
          sectionHeader, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
