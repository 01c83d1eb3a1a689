/*
 * Adapts a one-argument Kotlin function to the comment report dialog's click handlers, with the
 * stored kind choosing cancel or submit for the same dialog.
 */
package app.comment.report;

import android.view.View;

import ch.blick.news.news.commenting.ui.report.CommentReportDialog;

import kotlin.jvm.functions.Function1;

public final class CommentReportViewAction implements Function1 {
    public final int kind;
    public final CommentReportDialog dialog;

    public CommentReportViewAction(CommentReportDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 cancels; every other value, including negatives, submits. The argument is
        // cast to View, so any other type throws ClassCastException here.
        switch (this.kind) {
            case 0:
                return CommentReportDialog.cancelClickListener(this.dialog, (View) obj);
            default:
                return CommentReportDialog.submitClickListener(this.dialog, (View) obj);
        }
    }
}
