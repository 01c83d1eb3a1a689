/*
 * One-argument Kotlin function bound to a CommentCreateView that forwards its argument to a static
 * handler chosen by id and returns the handler's result: 0 goes to onFaqLinkClick, 1 to
 * onSubmitClick and any other id to onTextChanged.
 */
package app.comment;

import android.view.View;

import ch.blick.news.news.commenting.ui.comment.create.CommentCreateView;

import kotlin.jvm.functions.Function1;

public final class CommentViewFunction implements Function1 {

    public final int id;
    public final CommentCreateView view;

    public CommentViewFunction(CommentCreateView commentCreateView, int i) {
        this.id = i;
        this.view = commentCreateView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        CommentCreateView commentCreateView = this.view;
        switch (i) {
            case 0:
                // The argument is cast per handler, to View for id 1 and to String for every other
                // id; an argument of the wrong type throws ClassCastException.
                return CommentCreateView.onFaqLinkClick(commentCreateView, (String) obj);
            case 1:
                return CommentCreateView.onSubmitClick(commentCreateView, (View) obj);
            default:
                return CommentCreateView.onTextChanged(commentCreateView, (String) obj);
        }
    }
}
