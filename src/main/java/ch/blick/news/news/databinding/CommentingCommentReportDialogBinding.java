package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout commenting_comment_report_dialog: holds the views that its callers use.
 */
public final class CommentingCommentReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commentReportCancel;

  @NonNull
  public final TextView commentReportCharsLeft;

  @NonNull
  public final EditText commentReportInput;

  @NonNull
  public final Button commentReportSubmit;

  private CommentingCommentReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button commentReportCancel, @NonNull TextView commentReportCharsLeft,
      @NonNull EditText commentReportInput, @NonNull Button commentReportSubmit) {
    this.rootView = rootView;
    this.commentReportCancel = commentReportCancel;
    this.commentReportCharsLeft = commentReportCharsLeft;
    this.commentReportInput = commentReportInput;
    this.commentReportSubmit = commentReportSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentingCommentReportDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_report_cancel;
      Button commentReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (commentReportCancel == null) {
        break missingId;
      }

      id = R.id.comment_report_chars_left;
      TextView commentReportCharsLeft = ViewBindings.findChildViewById(rootView, id);
      if (commentReportCharsLeft == null) {
        break missingId;
      }

      id = R.id.comment_report_input;
      EditText commentReportInput = ViewBindings.findChildViewById(rootView, id);
      if (commentReportInput == null) {
        break missingId;
      }

      id = R.id.comment_report_submit;
      Button commentReportSubmit = ViewBindings.findChildViewById(rootView, id);
      if (commentReportSubmit == null) {
        break missingId;
      }

      return new CommentingCommentReportDialogBinding((LinearLayout) rootView, commentReportCancel, commentReportCharsLeft, commentReportInput, commentReportSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
