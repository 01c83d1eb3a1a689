package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.commenting.ui.recyclerview.CommentingRecyclerView;
import ch.blick.news.news.ui.customview.ErrorScreenView;

/**
 * View binding for layout fragment_commenting: holds the views that its callers use.
 */
public final class FragmentCommentingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentingEmptyMessageText;

  @NonNull
  public final FrameLayout commentingLoadingIndicatorContainer;

  @NonNull
  public final ErrorScreenView commentingErrorScreen;

  @NonNull
  public final CommentingRecyclerView commentingRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCommentingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentingEmptyMessageText,
      @NonNull FrameLayout commentingLoadingIndicatorContainer,
      @NonNull ErrorScreenView commentingErrorScreen,
      @NonNull CommentingRecyclerView commentingRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commentingEmptyMessageText = commentingEmptyMessageText;
    this.commentingLoadingIndicatorContainer = commentingLoadingIndicatorContainer;
    this.commentingErrorScreen = commentingErrorScreen;
    this.commentingRecyclerView = commentingRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_commenting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentingEmptyMessageText;
      TextView commentingEmptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (commentingEmptyMessageText == null) {
        break missingId;
      }

      id = R.id.commentingLoadingIndicatorContainer;
      FrameLayout commentingLoadingIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentingLoadingIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.commentingErrorScreen;
      ErrorScreenView commentingErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (commentingErrorScreen == null) {
        break missingId;
      }

      id = R.id.commentingRecyclerView;
      CommentingRecyclerView commentingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentingRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCommentingBinding((LinearLayout) rootView, commentingEmptyMessageText, commentingLoadingIndicatorContainer, commentingErrorScreen, commentingRecyclerView, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
