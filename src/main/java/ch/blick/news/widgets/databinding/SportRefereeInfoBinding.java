package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_referee_info: holds the views that its callers use.
 */
public final class SportRefereeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sportRefereeInfoRefereeImage;

  @NonNull
  public final ImageView sportRefereeInfoRefereeIconImage;

  @NonNull
  public final TextView sportRefereeInfoFirstName;

  @NonNull
  public final TextView sportRefereeInfoLastName;

  @NonNull
  public final TextView sportRefereeInfoNationality;

  @NonNull
  public final SectionHeaderView sportRefereeInfoHeader;

  private SportRefereeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sportRefereeInfoRefereeImage,
      @NonNull ImageView sportRefereeInfoRefereeIconImage,
      @NonNull TextView sportRefereeInfoFirstName,
      @NonNull TextView sportRefereeInfoLastName,
      @NonNull TextView sportRefereeInfoNationality,
      @NonNull SectionHeaderView sportRefereeInfoHeader) {
    this.rootView = rootView;
    this.sportRefereeInfoRefereeImage = sportRefereeInfoRefereeImage;
    this.sportRefereeInfoRefereeIconImage = sportRefereeInfoRefereeIconImage;
    this.sportRefereeInfoFirstName = sportRefereeInfoFirstName;
    this.sportRefereeInfoLastName = sportRefereeInfoLastName;
    this.sportRefereeInfoNationality = sportRefereeInfoNationality;
    this.sportRefereeInfoHeader = sportRefereeInfoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportRefereeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportRefereeInfoRefereeImage;
      ImageView sportRefereeInfoRefereeImage = ViewBindings.findChildViewById(rootView, id);
      if (sportRefereeInfoRefereeImage == null) {
        break missingId;
      }

      id = R.id.sportRefereeInfoRefereeIconImage;
      ImageView sportRefereeInfoRefereeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (sportRefereeInfoRefereeIconImage == null) {
        break missingId;
      }

      id = R.id.sportRefereeInfoFirstName;
      TextView sportRefereeInfoFirstName = ViewBindings.findChildViewById(rootView, id);
      if (sportRefereeInfoFirstName == null) {
        break missingId;
      }

      id = R.id.sportRefereeInfoLastName;
      TextView sportRefereeInfoLastName = ViewBindings.findChildViewById(rootView, id);
      if (sportRefereeInfoLastName == null) {
        break missingId;
      }

      id = R.id.sportRefereeInfoNationality;
      TextView sportRefereeInfoNationality = ViewBindings.findChildViewById(rootView, id);
      if (sportRefereeInfoNationality == null) {
        break missingId;
      }

      id = R.id.sportRefereeInfoHeader;
      SectionHeaderView sportRefereeInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportRefereeInfoHeader == null) {
        break missingId;
      }

      return new SportRefereeInfoBinding((LinearLayout) rootView, sportRefereeInfoRefereeImage, sportRefereeInfoRefereeIconImage, sportRefereeInfoFirstName, sportRefereeInfoLastName, sportRefereeInfoNationality, sportRefereeInfoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
