/*
 * Holds the on-screen state of one answer in the commenting list and turns taps on it into events
 * sent to eventSubject. The current layout lives in a mutable field and is mirrored into a
 * BehaviorSubject. Every reaction and alpha helper builds a modified copy of it and passes that
 * copy to setLayout, which is the one place that both stores and publishes it. Reaction clicks do
 * not touch the layout; they only emit the requested new state along with this instance. The
 * layout changes only through selectReaction, deselectReaction, setReactionAlpha, refresh or
 * setLayout.
 */
package ch.blick.news.news.commenting.ui.answer

import androidx.annotation.VisibleForTesting

import ch.blick.news.R
import ch.blick.news.blickUiComponents.commenting.ui.CommentingReactionLayout
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.news.commenting.ui.blu.mapper.AnswerModelMapper

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject


class AnswerViewModel(
    private val activeReaction: Reaction?,
    private val answerModelMapper: AnswerModelMapper,
    private val eventSubject: Subject<in AnswerEvent>,
    private val postingEnabled: Boolean,
    private val model: AnswerModel,
    private val uiScheduler: Scheduler
) :
    CommentingItemViewModel {
    /**
     * Must stay declared before layoutSubject, because createDefault(layout) reads it during
     * construction and RxJava rejects a null default.
     */
    private var layout = createInitialLayout()
    /**
     * Taken from the answer id, so isSameItem matches any view model built for the same answer.
     */
    private val identityKey = model.id.toString()
    /**
     * A PublishSubject, so a subscriber gets only the actions emitted after it subscribes.
     */
    private val actionSubject: Subject<AnswerViewModelAction> = PublishSubject.create()
    /**
     * Replays the latest layout to each new subscriber, so a rebound view is drawn at once.
     */
    private val layoutSubject: BehaviorSubject<AnswerViewHolder.Layout> =
        BehaviorSubject.createDefault(layout)

    private fun createInitialLayout() = answerModelMapper.createLayout(
        activeReaction = activeReaction,
        isPostingEnabled = postingEnabled,
        model = model
    )

    private fun emitEvent(event: AnswerEvent) {
        eventSubject.onNext(event)
    }


    /**
     * Activating adds one and deactivating subtracts one, whatever the previous flag was: a count
     * of 4 becomes 5 when activated or 3 when deactivated.
     */
    private fun adjustCount(count: Int, isActive: Boolean) = if (isActive) count + 1 else count - 1

    /**
     * The alpha setters change only opacity, leaving count and active flag as they are.
     */
    private fun setDislikeAlpha(alpha: Float) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reactionDislike = layout.commentingAnswerLayout.reactionDislike.copy(alpha = alpha)
            )
        ).also(::setLayout)
    }

    /**
     * Keeps the old alpha, shifts the count through adjustCount and stores the new flag. Calling
     * it twice with the same flag shifts the count twice. The four setters below follow the same
     * pattern for their own reaction.
     */
    private fun setDislikeActive(isActive: Boolean) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reactionDislike = CommentingReactionLayout(
                    alpha = layout.commentingAnswerLayout.reactionDislike.alpha,
                    count = adjustCount(
                        count = layout.commentingAnswerLayout.reactionDislike.count,
                        isActive = isActive
                    ),
                    isActive = isActive
                )
            )
        ).also(::setLayout)
    }

    private fun setLikeAlpha(alpha: Float) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reactionLike = layout.commentingAnswerLayout.reactionLike.copy(alpha = alpha)
            )
        ).also(::setLayout)
    }

    private fun setLikeActive(isActive: Boolean) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reactionLike = CommentingReactionLayout(
                    alpha = layout.commentingAnswerLayout.reactionLike.alpha,
                    count = adjustCount(
                        count = layout.commentingAnswerLayout.reactionLike.count,
                        isActive = isActive
                    ),
                    isActive = isActive
                )
            )
        ).also(::setLayout)
    }

    private fun setReaction1Alpha(alpha: Float) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reaction1 = layout.commentingAnswerLayout.reaction1.copy(alpha = alpha)
            )
        ).also(::setLayout)
    }

    private fun setReaction1Active(isActive: Boolean) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reaction1 = CommentingReactionLayout(
                    alpha = layout.commentingAnswerLayout.reaction1.alpha,
                    count = adjustCount(
                        count = layout.commentingAnswerLayout.reaction1.count,
                        isActive = isActive
                    ),
                    isActive = isActive
                )
            )
        ).also(::setLayout)
    }

    private fun setReaction2Alpha(alpha: Float) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reaction2 = layout.commentingAnswerLayout.reaction2.copy(alpha = alpha)
            )
        ).also(::setLayout)
    }

    private fun setReaction2Active(isActive: Boolean) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reaction2 = CommentingReactionLayout(
                    alpha = layout.commentingAnswerLayout.reaction2.alpha,
                    count = adjustCount(
                        count = layout.commentingAnswerLayout.reaction2.count,
                        isActive = isActive
                    ),
                    isActive = isActive
                )
            )
        ).also(::setLayout)
    }

    private fun setReaction3Alpha(alpha: Float) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reaction3 = layout.commentingAnswerLayout.reaction3.copy(alpha = alpha)
            )
        ).also(::setLayout)
    }

    private fun setReaction3Active(isActive: Boolean) {
        layout.copy(
            commentingAnswerLayout = layout.commentingAnswerLayout.copy(
                reaction3 = CommentingReactionLayout(
                    alpha = layout.commentingAnswerLayout.reaction3.alpha,
                    count = adjustCount(
                        count = layout.commentingAnswerLayout.reaction3.count,
                        isActive = isActive
                    ),
                    isActive = isActive
                )
            )
        ).also(::setLayout)
    }

    /**
     * The when covers every Reaction value, so each reaction reaches exactly one setter.
     */
    private fun applyReaction(isActive: Boolean, reaction: Reaction) {
        when (reaction) {
            Reaction.DISLIKE -> setDislikeActive(isActive)
            Reaction.LIKE -> setLikeActive(isActive)
            Reaction.REACTION_1 -> setReaction1Active(isActive)
            Reaction.REACTION_2 -> setReaction2Active(isActive)
            Reaction.REACTION_3 -> setReaction3Active(isActive)
        }
    }

    /**
     * Dims or restores one reaction without changing its count or whether it is selected.
     */
    fun setReactionAlpha(alpha: Float, reaction: Reaction) {
        when (reaction) {
            Reaction.DISLIKE -> setDislikeAlpha(alpha)
            Reaction.LIKE -> setLikeAlpha(alpha)
            Reaction.REACTION_1 -> setReaction1Alpha(alpha)
            Reaction.REACTION_2 -> setReaction2Alpha(alpha)
            Reaction.REACTION_3 -> setReaction3Alpha(alpha)
        }
    }

    /**
     * Identity depends only on the answer id, so an instance rebuilt for the same answer counts as
     * the same item even if its layout differs.
     */
    override fun isSameItem(another: CommentingItemViewModel): Boolean =
        another is AnswerViewModel && identityKey == another.identityKey

    /**
     * If another is not an AnswerViewModel, the safe cast yields null and the result is false.
     * Otherwise the two current layouts are compared by equality.
     */
    override fun hasSameContent(another: CommentingItemViewModel) = layout == (another as? AnswerViewModel)?.layout


    fun observeActions(): Observable<AnswerViewModelAction> =
        actionSubject.hide().observeOn(uiScheduler)

    @VisibleForTesting
    fun reactionOf(layout: AnswerViewHolder.Layout): Reaction? {
        return when {
            layout.commentingAnswerLayout.reactionLike.isActive -> Reaction.LIKE
            layout.commentingAnswerLayout.reactionDislike.isActive -> Reaction.DISLIKE
            layout.commentingAnswerLayout.reaction1.isActive -> Reaction.REACTION_1
            layout.commentingAnswerLayout.reaction2.isActive -> Reaction.REACTION_2
            layout.commentingAnswerLayout.reaction3.isActive -> Reaction.REACTION_3
            else -> null
        }
    }

    fun getAnswerId() = model.fatherId
    /**
     * The reaction click handlers send this value, model.id, while getAnswerId returns
     * model.fatherId.
     */
    fun getThreadId() = model.id

    /**
     * Returns an [Observable] which emits the current layout immediately and then every layout set afterwards,
     * observed on the UI scheduler.
     */
    fun observeLayouts(): Observable<AnswerViewHolder.Layout> =
        layoutSubject.hide().observeOn(uiScheduler)

    /**
     * Rebuilds the layout from the constructor's activeReaction and model, so any reaction or
     * alpha changes made locally are discarded.
     */
    fun refresh() {
        setLayout(createInitialLayout())
    }

    /**
     * Ids not listed here are ignored. Delete and report send both ids; reply sends the author's
     * name and fatherId.
     */
    fun onViewClicked(viewId: Int) {
        when (viewId) {
            R.id.answer_delete_button -> emitEvent(AnswerDeleteClickEvent(commentId = model.id, fatherId = model.fatherId))
            R.id.answer_reply_button -> emitEvent(AnswerReplyClickEvent(model.author.name, fatherId = model.fatherId))
            R.id.answer_report_button -> emitEvent(AnswerReportClickEvent(commentId = model.id, fatherId = model.fatherId))
        }
    }

    /**
     * Sends the inverse of the current flag as the requested state. For example, an active
     * reaction 1 emits false. The layout itself is changed later, through selectReaction or
     * deselectReaction.
     */
    fun onReaction1Clicked() {
        val isActive = layout.commentingAnswerLayout.reaction1.isActive
        emitEvent(AnswerReactionClickEvent(getThreadId(), !isActive, Reaction.REACTION_1, this))
    }

    fun onReaction2Clicked() {
        val isActive = layout.commentingAnswerLayout.reaction2.isActive
        emitEvent(AnswerReactionClickEvent(getThreadId(), !isActive, Reaction.REACTION_2, this))
    }

    fun onReaction3Clicked() {
        val isActive = layout.commentingAnswerLayout.reaction3.isActive
        emitEvent(AnswerReactionClickEvent(getThreadId(), !isActive, Reaction.REACTION_3, this))
    }

    fun onDislikeClicked() {
        val isActive = layout.commentingAnswerLayout.reactionDislike.isActive
        emitEvent(AnswerReactionClickEvent(getThreadId(), !isActive, Reaction.DISLIKE, this))
    }

    fun onLikeClicked() {
        val isActive = layout.commentingAnswerLayout.reactionLike.isActive
        emitEvent(AnswerReactionClickEvent(getThreadId(), !isActive, Reaction.LIKE, this))
    }

    /**
     * First deselects whichever reaction reactionOf finds active, so that only one stays selected.
     * For example, with like active at 5 and dislike at 2, selecting dislike leaves like inactive
     * at 4 and dislike active at 3. Reselecting the active reaction subtracts one and then adds
     * one, so its count is unchanged.
     */
    fun selectReaction(reaction: Reaction) {
        reactionOf(layout)?.let(this::deselectReaction)
        applyReaction(true, reaction)
    }

    fun deselectReaction(reaction: Reaction) {
        applyReaction(false, reaction)
    }

    /**
     * The field is assigned before emitting, so code that reads layout while subscribers are being
     * notified already sees the new value.
     */
    fun setLayout(value: AnswerViewHolder.Layout) {
        layout = value
        layoutSubject.onNext(layout)
    }
}
