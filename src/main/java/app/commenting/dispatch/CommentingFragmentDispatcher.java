/*
 * Adapts four CommentingFragment callbacks to one Kotlin Function1, chosen by the kind given at
 * construction. invoke casts its argument to the type that callback needs and returns the
 * callback's result.
 */
package app.commenting.dispatch;

import android.view.View;

import ch.blick.news.news.commenting.ui.CommentingFragment;

import kotlin.jvm.functions.Function1;

public final class CommentingFragmentDispatcher implements Function1 {
    public final int kind;
    public final CommentingFragment fragment;

    public CommentingFragmentDispatcher(CommentingFragment commentingFragment, int i) {
        this.kind = i;
        this.fragment = commentingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CommentingFragment.onRefreshingChanged(this.fragment, (Boolean) obj);
            case 1:
                return CommentingFragment.onViewClick(this.fragment, (View) obj);
            case 2:
                return CommentingFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            // Kind 3 and any other unlisted value land here, so the argument must be a Boolean or
            // the cast throws ClassCastException.
            default:
                return CommentingFragment.onErrorVisibilityChanged(this.fragment, (Boolean) obj);
        }
    }
}
