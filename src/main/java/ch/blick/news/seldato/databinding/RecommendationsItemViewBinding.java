package ch.blick.news.seldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.gradient.LinearGradientView;
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout recommendations_item_view: holds the views that its callers use.
 */
public final class RecommendationsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView recommendationsItemContainerCardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VideoDurationLabelTextView videoDurationLabel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearGradientView gradientView;

  private RecommendationsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView recommendationsItemContainerCardView,
      @NonNull ImageView imageView,
      @NonNull VideoDurationLabelTextView videoDurationLabel,
      @NonNull TextView titleView,
      @NonNull LinearGradientView gradientView) {
    this.rootView = rootView;
    this.recommendationsItemContainerCardView = recommendationsItemContainerCardView;
    this.imageView = imageView;
    this.videoDurationLabel = videoDurationLabel;
    this.titleView = titleView;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommendations_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationsItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommendationsItemContainerCardView;
      MaterialCardView recommendationsItemContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsItemContainerCardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.videoDurationLabel;
      VideoDurationLabelTextView videoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.gradientView;
      LinearGradientView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      return new RecommendationsItemViewBinding((LinearLayout) rootView, recommendationsItemContainerCardView, imageView, videoDurationLabel, titleView, gradientView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
