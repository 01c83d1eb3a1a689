package ch.blick.news.blickUiComponents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout topic_entity_view (a merge layout inflated into the TopicEntityView): holds the views that
 * its callers use.
 */
public final class TopicEntityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView topicEntityBarsImage;

  @NonNull
  public final ImageView topicEntityFollowImage;

  @NonNull
  public final ImageView topicEntityLogoImage;

  @NonNull
  public final TextView topicEntityNameText;

  @NonNull
  public final ImageView topicEntityNotificationImage;

  @NonNull
  public final View topicEntitySeparator;

  @NonNull
  public final TextView topicEntitySubtitleText;

  public TopicEntityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topicEntityBarsImage,
      @NonNull ImageView topicEntityFollowImage,
      @NonNull ImageView topicEntityLogoImage,
      @NonNull TextView topicEntityNameText,
      @NonNull ImageView topicEntityNotificationImage,
      @NonNull View topicEntitySeparator,
      @NonNull TextView topicEntitySubtitleText) {
    this.rootView = rootView;
    this.topicEntityBarsImage = topicEntityBarsImage;
    this.topicEntityFollowImage = topicEntityFollowImage;
    this.topicEntityLogoImage = topicEntityLogoImage;
    this.topicEntityNameText = topicEntityNameText;
    this.topicEntityNotificationImage = topicEntityNotificationImage;
    this.topicEntitySeparator = topicEntitySeparator;
    this.topicEntitySubtitleText = topicEntitySubtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicEntityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_entity_bars_image;
      ImageView topicEntityBarsImage = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityBarsImage == null) {
        break missingId;
      }

      id = R.id.topic_entity_follow_image;
      ImageView topicEntityFollowImage = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityFollowImage == null) {
        break missingId;
      }

      id = R.id.topic_entity_logo_image;
      ImageView topicEntityLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityLogoImage == null) {
        break missingId;
      }

      id = R.id.topic_entity_name_text;
      TextView topicEntityNameText = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityNameText == null) {
        break missingId;
      }

      id = R.id.topic_entity_notification_image;
      ImageView topicEntityNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (topicEntityNotificationImage == null) {
        break missingId;
      }

      id = R.id.topic_entity_separator;
      View topicEntitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (topicEntitySeparator == null) {
        break missingId;
      }

      id = R.id.topic_entity_subtitle_text;
      TextView topicEntitySubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (topicEntitySubtitleText == null) {
        break missingId;
      }

      return new TopicEntityViewBinding((ConstraintLayout) rootView, topicEntityBarsImage, topicEntityFollowImage, topicEntityLogoImage, topicEntityNameText, topicEntityNotificationImage, topicEntitySeparator, topicEntitySubtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
