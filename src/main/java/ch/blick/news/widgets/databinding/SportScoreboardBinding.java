package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_scoreboard: holds the views that its callers use.
 */
public final class SportScoreboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scoreboardLinkText;

  @NonNull
  public final FrameLayout scoreboardLiveStreamContainer;

  @NonNull
  public final FrameLayout scoreboardContainerFrameLayout;

  @NonNull
  public final TextView scoreboardLiveStreamText;

  @NonNull
  public final ImageView scoreboardLiveStreamLogoImage;

  @NonNull
  public final FrameLayout scoreboardRootContainerFrameLayout;

  private SportScoreboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scoreboardLinkText,
      @NonNull FrameLayout scoreboardLiveStreamContainer,
      @NonNull FrameLayout scoreboardContainerFrameLayout,
      @NonNull TextView scoreboardLiveStreamText,
      @NonNull ImageView scoreboardLiveStreamLogoImage,
      @NonNull FrameLayout scoreboardRootContainerFrameLayout) {
    this.rootView = rootView;
    this.scoreboardLinkText = scoreboardLinkText;
    this.scoreboardLiveStreamContainer = scoreboardLiveStreamContainer;
    this.scoreboardContainerFrameLayout = scoreboardContainerFrameLayout;
    this.scoreboardLiveStreamText = scoreboardLiveStreamText;
    this.scoreboardLiveStreamLogoImage = scoreboardLiveStreamLogoImage;
    this.scoreboardRootContainerFrameLayout = scoreboardRootContainerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scoreboardLinkText;
      TextView scoreboardLinkText = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLinkText == null) {
        break missingId;
      }

      id = R.id.scoreboardLiveStreamContainer;
      FrameLayout scoreboardLiveStreamContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLiveStreamContainer == null) {
        break missingId;
      }

      id = R.id.scoreboardContainerFrameLayout;
      FrameLayout scoreboardContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.scoreboardLiveStreamText;
      TextView scoreboardLiveStreamText = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLiveStreamText == null) {
        break missingId;
      }

      id = R.id.scoreboardLiveStreamLogoImage;
      ImageView scoreboardLiveStreamLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLiveStreamLogoImage == null) {
        break missingId;
      }

      id = R.id.scoreboardRootContainerFrameLayout;
      FrameLayout scoreboardRootContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardRootContainerFrameLayout == null) {
        break missingId;
      }

      return new SportScoreboardBinding((LinearLayout) rootView, scoreboardLinkText, scoreboardLiveStreamContainer, scoreboardContainerFrameLayout, scoreboardLiveStreamText, scoreboardLiveStreamLogoImage, scoreboardRootContainerFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
