package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.customview.ErrorScreenView;

/**
 * View binding for layout topic_followed.
 */
public final class TopicFollowedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorScreenView topicFollowedErrorScreen;

  @NonNull
  public final View topicFollowedEmptyView;

  @NonNull
  public final FrameLayout topicFollowedLoadingContainer;

  @NonNull
  public final TextView topicFollowedMoreInfoText;

  @NonNull
  public final RecyclerView topicFollowedRecyclerView;

  @NonNull
  public final Toolbar topicFollowedToolbar;

  private TopicFollowedBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorScreenView topicFollowedErrorScreen,
      @NonNull View topicFollowedEmptyView,
      @NonNull FrameLayout topicFollowedLoadingContainer,
      @NonNull TextView topicFollowedMoreInfoText,
      @NonNull RecyclerView topicFollowedRecyclerView,
      @NonNull Toolbar topicFollowedToolbar) {
    this.rootView = rootView;
    this.topicFollowedErrorScreen = topicFollowedErrorScreen;
    this.topicFollowedEmptyView = topicFollowedEmptyView;
    this.topicFollowedLoadingContainer = topicFollowedLoadingContainer;
    this.topicFollowedMoreInfoText = topicFollowedMoreInfoText;
    this.topicFollowedRecyclerView = topicFollowedRecyclerView;
    this.topicFollowedToolbar = topicFollowedToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFollowedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_followed_error_screen;
      ErrorScreenView topicFollowedErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowedErrorScreen == null) {
        break missingId;
      }
      id = R.id.topic_followed_empty_view;
      View topicFollowedEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowedEmptyView == null) {
        break missingId;
      }
      id = R.id.topic_followed_loading_container;
      FrameLayout topicFollowedLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowedLoadingContainer == null) {
        break missingId;
      }
      id = R.id.topic_followed_more_info_text;
      TextView topicFollowedMoreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowedMoreInfoText == null) {
        break missingId;
      }
      id = R.id.topic_followed_recycler_view;
      RecyclerView topicFollowedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowedRecyclerView == null) {
        break missingId;
      }
      id = R.id.topic_followed_toolbar;
      Toolbar topicFollowedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowedToolbar == null) {
        break missingId;
      }
      return new TopicFollowedBinding((LinearLayout) rootView, topicFollowedErrorScreen, topicFollowedEmptyView, topicFollowedLoadingContainer, topicFollowedMoreInfoText, topicFollowedRecyclerView, topicFollowedToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
