package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.customview.ErrorScreenView;

/**
 * View binding for layout topic_add.
 */
public final class TopicAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView topicAddCompetitionFilterRecyclerView;

  @NonNull
  public final ErrorScreenView topicAddErrorScreen;

  @NonNull
  public final ProgressBar topicAddLoadingIndicator;

  @NonNull
  public final RecyclerView topicAddRecyclerView;

  @NonNull
  public final EditText topicAddSearchEditText;

  @NonNull
  public final Toolbar topicAddToolbar;

  private TopicAddBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView topicAddCompetitionFilterRecyclerView,
      @NonNull ErrorScreenView topicAddErrorScreen, @NonNull ProgressBar topicAddLoadingIndicator,
      @NonNull RecyclerView topicAddRecyclerView, @NonNull EditText topicAddSearchEditText,
      @NonNull Toolbar topicAddToolbar) {
    this.rootView = rootView;
    this.topicAddCompetitionFilterRecyclerView = topicAddCompetitionFilterRecyclerView;
    this.topicAddErrorScreen = topicAddErrorScreen;
    this.topicAddLoadingIndicator = topicAddLoadingIndicator;
    this.topicAddRecyclerView = topicAddRecyclerView;
    this.topicAddSearchEditText = topicAddSearchEditText;
    this.topicAddToolbar = topicAddToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_add_competition_filter_recycler_view;
      RecyclerView topicAddCompetitionFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicAddCompetitionFilterRecyclerView == null) {
        break missingId;
      }
      id = R.id.topic_add_error_screen;
      ErrorScreenView topicAddErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (topicAddErrorScreen == null) {
        break missingId;
      }
      id = R.id.topic_add_loading_indicator;
      ProgressBar topicAddLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicAddLoadingIndicator == null) {
        break missingId;
      }
      id = R.id.topic_add_recycler_view;
      RecyclerView topicAddRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicAddRecyclerView == null) {
        break missingId;
      }
      id = R.id.topic_add_search_edit_text;
      EditText topicAddSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (topicAddSearchEditText == null) {
        break missingId;
      }
      id = R.id.topic_add_toolbar;
      Toolbar topicAddToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topicAddToolbar == null) {
        break missingId;
      }
      return new TopicAddBinding((LinearLayout) rootView, topicAddCompetitionFilterRecyclerView,
          topicAddErrorScreen, topicAddLoadingIndicator, topicAddRecyclerView,
          topicAddSearchEditText, topicAddToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
