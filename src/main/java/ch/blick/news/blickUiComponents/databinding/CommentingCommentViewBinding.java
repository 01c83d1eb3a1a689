package ch.blick.news.blickUiComponents.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout commenting_comment_view: holds the views that its callers use.
 */
public final class CommentingCommentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView commentSuperUserLabelText;

  @NonNull
  public final TextView commentAuthorNameText;

  @NonNull
  public final TextView commentCreationDateText;

  @NonNull
  public final TextView commentBodyText;

  @NonNull
  public final TextView commentReaction1Text;

  @NonNull
  public final TextView commentReaction2Text;

  @NonNull
  public final TextView commentReaction3Text;

  @NonNull
  public final TextView commentReactionDislikeText;

  @NonNull
  public final TextView commentReactionLikeText;

  private CommentingCommentViewBinding(@NonNull View rootView,
      @NonNull TextView commentSuperUserLabelText,
      @NonNull TextView commentAuthorNameText,
      @NonNull TextView commentCreationDateText,
      @NonNull TextView commentBodyText,
      @NonNull TextView commentReaction1Text,
      @NonNull TextView commentReaction2Text,
      @NonNull TextView commentReaction3Text,
      @NonNull TextView commentReactionDislikeText,
      @NonNull TextView commentReactionLikeText) {
    this.rootView = rootView;
    this.commentSuperUserLabelText = commentSuperUserLabelText;
    this.commentAuthorNameText = commentAuthorNameText;
    this.commentCreationDateText = commentCreationDateText;
    this.commentBodyText = commentBodyText;
    this.commentReaction1Text = commentReaction1Text;
    this.commentReaction2Text = commentReaction2Text;
    this.commentReaction3Text = commentReaction3Text;
    this.commentReactionDislikeText = commentReactionDislikeText;
    this.commentReactionLikeText = commentReactionLikeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentingCommentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentSuperUserLabelText;
      TextView commentSuperUserLabelText = ViewBindings.findChildViewById(rootView, id);
      if (commentSuperUserLabelText == null) {
        break missingId;
      }

      id = R.id.commentAuthorNameText;
      TextView commentAuthorNameText = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorNameText == null) {
        break missingId;
      }

      id = R.id.commentCreationDateText;
      TextView commentCreationDateText = ViewBindings.findChildViewById(rootView, id);
      if (commentCreationDateText == null) {
        break missingId;
      }

      id = R.id.commentBodyText;
      TextView commentBodyText = ViewBindings.findChildViewById(rootView, id);
      if (commentBodyText == null) {
        break missingId;
      }

      id = R.id.commentReaction1Text;
      TextView commentReaction1Text = ViewBindings.findChildViewById(rootView, id);
      if (commentReaction1Text == null) {
        break missingId;
      }

      id = R.id.commentReaction2Text;
      TextView commentReaction2Text = ViewBindings.findChildViewById(rootView, id);
      if (commentReaction2Text == null) {
        break missingId;
      }

      id = R.id.commentReaction3Text;
      TextView commentReaction3Text = ViewBindings.findChildViewById(rootView, id);
      if (commentReaction3Text == null) {
        break missingId;
      }

      id = R.id.commentReactionDislikeText;
      TextView commentReactionDislikeText = ViewBindings.findChildViewById(rootView, id);
      if (commentReactionDislikeText == null) {
        break missingId;
      }

      id = R.id.commentReactionLikeText;
      TextView commentReactionLikeText = ViewBindings.findChildViewById(rootView, id);
      if (commentReactionLikeText == null) {
        break missingId;
      }

      return new CommentingCommentViewBinding(rootView, commentSuperUserLabelText, commentAuthorNameText, commentCreationDateText, commentBodyText, commentReaction1Text, commentReaction2Text, commentReaction3Text, commentReactionDislikeText, commentReactionLikeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
