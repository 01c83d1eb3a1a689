package ch.blick.news.blickUiComponents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout topic_entity_view: holds the views that its callers use.
 */
public final class TopicEntityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topicEntityFollowImage;

  @NonNull
  public final ImageView topicEntityLogoImage;

  @NonNull
  public final TextView topicEntityNameText;

  @NonNull
  public final ImageView topicEntityNotificationImage;

  @NonNull
  public final TextView topicEntitySubtitleText;

  public TopicEntityViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView topicEntityFollowImage,
      @NonNull ImageView topicEntityLogoImage,
      @NonNull TextView topicEntityNameText,
      @NonNull ImageView topicEntityNotificationImage,
      @NonNull TextView topicEntitySubtitleText) {
    this.rootView = rootView;
    this.topicEntityFollowImage = topicEntityFollowImage;
    this.topicEntityLogoImage = topicEntityLogoImage;
    this.topicEntityNameText = topicEntityNameText;
    this.topicEntityNotificationImage = topicEntityNotificationImage;
    this.topicEntitySubtitleText = topicEntitySubtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicEntityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topicEntityFollowImage;
      ImageView topicEntityFollowImage = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityFollowImage == null) {
        break missingId;
      }

      id = R.id.topicEntityLogoImage;
      ImageView topicEntityLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityLogoImage == null) {
        break missingId;
      }

      id = R.id.topicEntityNameText;
      TextView topicEntityNameText = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityNameText == null) {
        break missingId;
      }

      id = R.id.topicEntityNotificationImage;
      ImageView topicEntityNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityNotificationImage == null) {
        break missingId;
      }

      id = R.id.topicEntitySubtitleText;
      TextView topicEntitySubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (topicEntitySubtitleText == null) {
        break missingId;
      }

      return new TopicEntityViewBinding((LinearLayout) rootView, topicEntityFollowImage, topicEntityLogoImage, topicEntityNameText, topicEntityNotificationImage, topicEntitySubtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
