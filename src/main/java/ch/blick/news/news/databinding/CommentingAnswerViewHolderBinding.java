package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.commenting.ui.CommentingAnswerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout commenting_answer_view_holder: holds the views that its callers use.
 */
public final class CommentingAnswerViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton answerDeleteButton;

  @NonNull
  public final MaterialButton answerReplyButton;

  @NonNull
  public final MaterialButton answerReportButton;

  @NonNull
  public final CommentingAnswerView commentingAnswerView;

  private CommentingAnswerViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton answerDeleteButton,
      @NonNull MaterialButton answerReplyButton,
      @NonNull MaterialButton answerReportButton,
      @NonNull CommentingAnswerView commentingAnswerView) {
    this.rootView = rootView;
    this.answerDeleteButton = answerDeleteButton;
    this.answerReplyButton = answerReplyButton;
    this.answerReportButton = answerReportButton;
    this.commentingAnswerView = commentingAnswerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentingAnswerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commenting_answer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentingAnswerViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_delete_button;
      MaterialButton answerDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (answerDeleteButton == null) {
        break missingId;
      }

      id = R.id.answer_reply_button;
      MaterialButton answerReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (answerReplyButton == null) {
        break missingId;
      }

      id = R.id.answer_report_button;
      MaterialButton answerReportButton = ViewBindings.findChildViewById(rootView, id);
      if (answerReportButton == null) {
        break missingId;
      }

      id = R.id.commentingAnswerView;
      CommentingAnswerView commentingAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (commentingAnswerView == null) {
        break missingId;
      }

      return new CommentingAnswerViewHolderBinding((LinearLayout) rootView, answerDeleteButton, answerReplyButton, answerReportButton, commentingAnswerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
