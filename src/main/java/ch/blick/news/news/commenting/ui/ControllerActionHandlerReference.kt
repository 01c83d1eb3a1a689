/*
 * Wraps a CommentingViewModel as a one-argument function that forwards each controller action to
 * handleControllerAction. The arity and JVM signature given to FunctionReferenceImpl only describe
 * the target for reflection and equality; they do not drive the call.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.blu.controller.commenting.CommentingItemsControllerAction
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [CommentingViewModel.handleControllerAction]. */
internal class ControllerActionHandlerReference(commentingViewModel: CommentingViewModel) :
    FunctionReferenceImpl(
        1,
        commentingViewModel,
        CommentingViewModel::class.java,
        "handleControllerAction",
        "handleControllerAction(Lch/blick/news/news/blu/controller/commenting/CommentingItemsControllerAction;)V",
        0
    ),
    Function1<CommentingItemsControllerAction, Any?> {
    /**
     * Casts the receiver back to the view model captured at construction.
     */
    override fun invoke(action: CommentingItemsControllerAction) {
        (receiver as CommentingViewModel).handleControllerAction(action)
    }
}
