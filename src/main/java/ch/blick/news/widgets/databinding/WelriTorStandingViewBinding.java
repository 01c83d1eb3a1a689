package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout welri_tor_standing_view: holds the views that its callers use.
 */
public final class WelriTorStandingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout welriTorStandingSponsorLayout;

  @NonNull
  public final ConstraintLayout welriTorStandingContainerConstraintLayout;

  @NonNull
  public final Flow welriTorStandingLegendFlow;

  @NonNull
  public final TextView sponsorText;

  @NonNull
  public final ImageView sponsorImage;

  @NonNull
  public final View welriTorStandingLiveBravaRel;

  @NonNull
  public final LinearLayout welriTorStandingTableLayout;

  @NonNull
  public final View welriTorStandingRowScores;

  @NonNull
  public final TextView welriTorStandingTitle;

  private WelriTorStandingViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout welriTorStandingSponsorLayout,
      @NonNull ConstraintLayout welriTorStandingContainerConstraintLayout,
      @NonNull Flow welriTorStandingLegendFlow,
      @NonNull TextView sponsorText,
      @NonNull ImageView sponsorImage,
      @NonNull View welriTorStandingLiveBravaRel,
      @NonNull LinearLayout welriTorStandingTableLayout,
      @NonNull View welriTorStandingRowScores,
      @NonNull TextView welriTorStandingTitle) {
    this.rootView = rootView;
    this.welriTorStandingSponsorLayout = welriTorStandingSponsorLayout;
    this.welriTorStandingContainerConstraintLayout = welriTorStandingContainerConstraintLayout;
    this.welriTorStandingLegendFlow = welriTorStandingLegendFlow;
    this.sponsorText = sponsorText;
    this.sponsorImage = sponsorImage;
    this.welriTorStandingLiveBravaRel = welriTorStandingLiveBravaRel;
    this.welriTorStandingTableLayout = welriTorStandingTableLayout;
    this.welriTorStandingRowScores = welriTorStandingRowScores;
    this.welriTorStandingTitle = welriTorStandingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelriTorStandingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welri_tor_standing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelriTorStandingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welriTorStandingSponsorLayout;
      FrameLayout welriTorStandingSponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingSponsorLayout == null) {
        break missingId;
      }

      id = R.id.welriTorStandingContainerConstraintLayout;
      ConstraintLayout welriTorStandingContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.welriTorStandingLegendFlow;
      Flow welriTorStandingLegendFlow = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingLegendFlow == null) {
        break missingId;
      }

      id = R.id.sponsorText;
      TextView sponsorText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorText == null) {
        break missingId;
      }

      id = R.id.sponsorImage;
      ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImage == null) {
        break missingId;
      }

      id = R.id.welriTorStandingLiveBravaRel;
      View welriTorStandingLiveBravaRel = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingLiveBravaRel == null) {
        break missingId;
      }

      id = R.id.welriTorStandingTableLayout;
      LinearLayout welriTorStandingTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingTableLayout == null) {
        break missingId;
      }

      id = R.id.welriTorStandingRowScores;
      View welriTorStandingRowScores = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowScores == null) {
        break missingId;
      }

      id = R.id.welriTorStandingTitle;
      TextView welriTorStandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingTitle == null) {
        break missingId;
      }

      return new WelriTorStandingViewBinding((LinearLayout) rootView, welriTorStandingSponsorLayout, welriTorStandingContainerConstraintLayout, welriTorStandingLegendFlow, sponsorText, sponsorImage, welriTorStandingLiveBravaRel, welriTorStandingTableLayout, welriTorStandingRowScores, welriTorStandingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
