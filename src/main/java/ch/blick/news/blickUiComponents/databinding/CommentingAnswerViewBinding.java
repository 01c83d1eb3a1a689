package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.commenting.ui.CommentingAnswerView;

/**
 * View binding for layout commenting_answer_view: holds the views that its callers use.
 */
public final class CommentingAnswerViewBinding implements ViewBinding {
  @NonNull
  private final CommentingAnswerView rootView;

  @NonNull
  public final TextView answerReactionLikeText;

  @NonNull
  public final TextView answerReactionDislikeText;

  @NonNull
  public final TextView answerReaction1Text;

  @NonNull
  public final TextView answerReaction2Text;

  @NonNull
  public final TextView answerReaction3Text;

  @NonNull
  public final TextView superUserLabelText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView answerCreationDateText;

  @NonNull
  public final TextView bodyText;

  private CommentingAnswerViewBinding(@NonNull CommentingAnswerView rootView,
      @NonNull TextView answerReactionLikeText,
      @NonNull TextView answerReactionDislikeText,
      @NonNull TextView answerReaction1Text,
      @NonNull TextView answerReaction2Text,
      @NonNull TextView answerReaction3Text,
      @NonNull TextView superUserLabelText,
      @NonNull TextView authorText,
      @NonNull TextView answerCreationDateText,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.answerReactionLikeText = answerReactionLikeText;
    this.answerReactionDislikeText = answerReactionDislikeText;
    this.answerReaction1Text = answerReaction1Text;
    this.answerReaction2Text = answerReaction2Text;
    this.answerReaction3Text = answerReaction3Text;
    this.superUserLabelText = superUserLabelText;
    this.authorText = authorText;
    this.answerCreationDateText = answerCreationDateText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public CommentingAnswerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentingAnswerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.commenting_answer_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentingAnswerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answerReactionLikeText;
      TextView answerReactionLikeText = ViewBindings.findChildViewById(rootView, id);
      if (answerReactionLikeText == null) {
        break missingId;
      }

      id = R.id.answerReactionDislikeText;
      TextView answerReactionDislikeText = ViewBindings.findChildViewById(rootView, id);
      if (answerReactionDislikeText == null) {
        break missingId;
      }

      id = R.id.answerReaction1Text;
      TextView answerReaction1Text = ViewBindings.findChildViewById(rootView, id);
      if (answerReaction1Text == null) {
        break missingId;
      }

      id = R.id.answerReaction2Text;
      TextView answerReaction2Text = ViewBindings.findChildViewById(rootView, id);
      if (answerReaction2Text == null) {
        break missingId;
      }

      id = R.id.answerReaction3Text;
      TextView answerReaction3Text = ViewBindings.findChildViewById(rootView, id);
      if (answerReaction3Text == null) {
        break missingId;
      }

      id = R.id.superUserLabelText;
      TextView superUserLabelText = ViewBindings.findChildViewById(rootView, id);
      if (superUserLabelText == null) {
        break missingId;
      }

      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.answerCreationDateText;
      TextView answerCreationDateText = ViewBindings.findChildViewById(rootView, id);
      if (answerCreationDateText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      return new CommentingAnswerViewBinding((CommentingAnswerView) rootView, answerReactionLikeText, answerReactionDislikeText, answerReaction1Text, answerReaction2Text, answerReaction3Text, superUserLabelText, authorText, answerCreationDateText, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
