package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.commenting.ui.CommentingCommentView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout commenting_comment_view_holder: holds the views that its callers use.
 */
public final class CommentingCommentViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton commentDeleteButton;

  @NonNull
  public final MaterialButton commentReplyButton;

  @NonNull
  public final MaterialButton commentReportButton;

  @NonNull
  public final CommentingCommentView commentItem;

  @NonNull
  public final FrameLayout commentItemContainer;

  @NonNull
  public final View commentSeparatorView;

  private CommentingCommentViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton commentDeleteButton,
      @NonNull MaterialButton commentReplyButton,
      @NonNull MaterialButton commentReportButton,
      @NonNull CommentingCommentView commentItem,
      @NonNull FrameLayout commentItemContainer,
      @NonNull View commentSeparatorView) {
    this.rootView = rootView;
    this.commentDeleteButton = commentDeleteButton;
    this.commentReplyButton = commentReplyButton;
    this.commentReportButton = commentReportButton;
    this.commentItem = commentItem;
    this.commentItemContainer = commentItemContainer;
    this.commentSeparatorView = commentSeparatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentingCommentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commenting_comment_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentingCommentViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_more;
      MaterialButton commentDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (commentDeleteButton == null) {
        break missingId;
      }

      id = R.id.icon_comment;
      MaterialButton commentReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyButton == null) {
        break missingId;
      }

      id = R.id.icon_report;
      MaterialButton commentReportButton = ViewBindings.findChildViewById(rootView, id);
      if (commentReportButton == null) {
        break missingId;
      }

      id = R.id.commentItem;
      CommentingCommentView commentItem = ViewBindings.findChildViewById(rootView, id);
      if (commentItem == null) {
        break missingId;
      }

      id = R.id.commentItemContainer;
      FrameLayout commentItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentItemContainer == null) {
        break missingId;
      }

      id = R.id.commentSeparatorView;
      View commentSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (commentSeparatorView == null) {
        break missingId;
      }

      return new CommentingCommentViewHolderBinding((LinearLayout) rootView, commentDeleteButton, commentReplyButton, commentReportButton, commentItem, commentItemContainer, commentSeparatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
