package app.commenting.reaction;

import ch.blick.news.news.commenting.domain.usecase.FetchCommentReactionsUseCase;

import kotlin.jvm.functions.Function1;

// Passes the captured use case, comment id and flag together with the Boolean argument to the use case.
public final class CommentReactionsFunction implements Function1 {
    public final FetchCommentReactionsUseCase useCase;
    public final long commentId;
    public final boolean reacted;

    /**
     * Both values are fixed here, so one instance always sends the same comment id and flag; only
     * the Boolean varies per call.
     */
    public CommentReactionsFunction(FetchCommentReactionsUseCase useCase, long commentId, boolean reacted) {
        this.useCase = useCase;
        this.commentId = commentId;
        this.reacted = reacted;
    }

    /**
     * The argument must be a Boolean or null; any other type fails the cast before the use case
     * runs.
     */
    @Override
    public final Object invoke(Object p1) {
        return FetchCommentReactionsUseCase.invokeFetchReactions(useCase, commentId, reacted, (Boolean) p1);
    }
}
