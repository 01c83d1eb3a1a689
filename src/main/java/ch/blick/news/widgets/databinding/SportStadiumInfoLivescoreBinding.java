package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_stadium_info_livescore: holds the views that its callers use.
 */
public final class SportStadiumInfoLivescoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SectionHeaderView sectionHeader;

  @NonNull
  public final TextView sportStadiumInfoLivescoreCapacityLabelText;

  @NonNull
  public final TextView capacityText;

  private SportStadiumInfoLivescoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationText,
      @NonNull TextView nameText,
      @NonNull SectionHeaderView sectionHeader,
      @NonNull TextView sportStadiumInfoLivescoreCapacityLabelText,
      @NonNull TextView capacityText) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.nameText = nameText;
    this.sectionHeader = sectionHeader;
    this.sportStadiumInfoLivescoreCapacityLabelText = sportStadiumInfoLivescoreCapacityLabelText;
    this.capacityText = capacityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportStadiumInfoLivescoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      SectionHeaderView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.sportStadiumInfoLivescoreCapacityLabelText;
      TextView sportStadiumInfoLivescoreCapacityLabelText = ViewBindings.findChildViewById(rootView, id);
      if (sportStadiumInfoLivescoreCapacityLabelText == null) {
        break missingId;
      }

      id = R.id.capacityText;
      TextView capacityText = ViewBindings.findChildViewById(rootView, id);
      if (capacityText == null) {
        break missingId;
      }

      return new SportStadiumInfoLivescoreBinding((LinearLayout) rootView, locationText, nameText, sectionHeader, sportStadiumInfoLivescoreCapacityLabelText, capacityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
