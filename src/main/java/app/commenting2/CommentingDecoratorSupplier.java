/*
 * Wraps the two spacing lookups of a CommentingItemDecorator as Kotlin Function0 suppliers. The
 * int result is boxed into an Integer because Function0 returns Object.
 */
package app.commenting2;

import ch.blick.news.news.commenting.ui.recyclerview.CommentingItemDecorator;

import kotlin.jvm.functions.Function0;

public final class CommentingDecoratorSupplier implements Function0 {
    public final CommentingItemDecorator decorator;
    public final int classId;

    public CommentingDecoratorSupplier(CommentingItemDecorator commentingItemDecorator, int i) {
        this.classId = i;
        this.decorator = commentingItemDecorator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 gives the top spacing and any other id gives the bottom spacing. The value is
        // recomputed on every invoke.
        switch (this.classId) {
            case 0:
                return Integer.valueOf(CommentingItemDecorator.resolveTopSpacing(this.decorator));
            default:
                return Integer.valueOf(CommentingItemDecorator.resolveBottomSpacing(this.decorator));
        }
    }
}
