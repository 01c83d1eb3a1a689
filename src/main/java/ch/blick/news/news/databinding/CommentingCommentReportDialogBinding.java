package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout commenting_comment_report_dialog: holds the views that its callers use.
 */
public final class CommentingCommentReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommentingCommentReportDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentingCommentReportDialogBinding bind(@NonNull View rootView) {
    return new CommentingCommentReportDialogBinding((LinearLayout) rootView);
  }
}
