/*
 * Binds one CommentViewHolder to a no-argument Kotlin function. The serialNumber, fixed at
 * construction, picks which of five static CommentViewHolder actions invoke runs on that holder,
 * and invoke returns that action's result.
 */
package app.commenting;

import ch.blick.news.news.commenting.ui.comment.CommentViewHolder;

import kotlin.jvm.functions.Function0;

public final class CommentHolderSupplier implements Function0 {

    /**
     * Numbers 0 to 3 select the first four actions. Any other value, negative ones included,
     * reaches the fifth.
     */
    public final int serialNumber;
    public final CommentViewHolder holder;

    public CommentHolderSupplier(CommentViewHolder holder, int serialNumber) {
        this.serialNumber = serialNumber;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (serialNumber) {
            case 0:
                return CommentViewHolder.runFirstAction(holder);
            case 1:
                return CommentViewHolder.runSecondAction(holder);
            case 2:
                return CommentViewHolder.runThirdAction(holder);
            case 3:
                return CommentViewHolder.runFourthAction(holder);
            default:
                return CommentViewHolder.runFifthAction(holder);
        }
    }
}
