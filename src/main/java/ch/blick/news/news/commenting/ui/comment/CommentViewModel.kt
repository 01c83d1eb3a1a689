/*
 * Holds the display state of one comment in a list and turns taps on it into events. The mapper
 * builds the layout from the comment model and its stored reaction. The layout is kept in a field
 * and mirrored into a replaying stream that the view observes on the UI scheduler. Taps on action
 * icons and reaction buttons only publish events to the shared event subject. The layout changes
 * only when selectReaction, deselectReaction, setReactionAlpha, setLayout or refreshLayout is
 * called, and each change updates the field and pushes the same value to the stream.
 */
package ch.blick.news.news.commenting.ui.comment

import androidx.annotation.IdRes
import ch.blick.news.news.R
import ch.blick.news.blickUiComponents.commenting.ui.CommentingReactionLayout
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.news.commenting.ui.blu.mapper.CommentModelMapper
import ch.blick.news.news.interfaces.NewsEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import app.util2.MiscHelpers

class CommentViewModel(
    private val commentModelMapper: CommentModelMapper,
    private val commentReactionModels: Map<Long, Reaction>,
    private val eventSubject: Subject<in NewsEvent>,
    private val isPostingEnabled: Boolean,
    private val model: CommentModel,
    private val uiScheduler: Scheduler
) : CommentingItemViewModel {

    /**
     * Built once at construction from the reaction stored for this comment id. currentReaction is
     * a getter without a backing field, so it can be read here even though it is declared further
     * down.
     */
    private var layout: CommentViewHolder.Layout = commentModelMapper.createLayout(
        currentReaction,
        model,
        isPostingEnabled
    )

    // Per-instance identity used to decide whether two list items are the same
    private val identity: String = MiscHelpers.randomUuid("toString(...)")
    private val actions: Subject<CommentViewModelAction> = PublishSubject.create()
    /**
     * Seeded with the initial layout and replays the latest value, so a view that subscribes late
     * still receives the current state at once.
     */
    private val layoutSubject: BehaviorSubject<CommentViewHolder.Layout> =
        BehaviorSubject.createDefault(layout)

    fun getActions(): Observable<CommentViewModelAction> {
        // hide() stops callers from casting back to the subject and emitting into it, and values
        // are delivered on uiScheduler.
        return actions.hide().observeOn(uiScheduler)
    }

    fun getModelId(): Long {
        return this.model.id
    }

    /**
     * Compares the random identity rather than the comment id, so two view models built for the
     * same comment count as different items.
     */
    override fun isSameItem(another: CommentingItemViewModel): Boolean {
        return another is CommentViewModel && identity == another.identity
    }

    override fun hasSameContent(another: CommentingItemViewModel): Boolean {
        // Assumes another is a CommentViewModel, since the cast throws otherwise. The result is
        // the structural equality of the two layout copies.
        return layout == (another as CommentViewModel).layout
    }

    fun getLayoutStream(): Observable<CommentViewHolder.Layout> {
        return layoutSubject.hide().observeOn(uiScheduler)
    }

    fun getReplyCount() : Int? {
        return this.model.numberOfAnswers;
    }

    /**
     * Re-reads the reaction map, so a reaction stored there since construction becomes visible. It
     * emits even when the rebuilt layout equals the current one.
     */
    fun refreshLayout() {
        layout = commentModelMapper.createLayout(currentReaction, model, isPostingEnabled)
        layoutSubject.onNext(layout)
    }

    /**
     * Ids other than the three icons are ignored. The more icon sends the delete event.
     */
    fun onActionClick(@IdRes viewId: Int) {
        if (viewId == R.id.icon_more) {
            publishEvent(
                CommentDeleteClickEvent(commentId = model.id)
            )
        } else if (viewId == R.id.icon_comment) {
            onReplyClick()
        } else if (viewId == R.id.icon_report) {
            publishEvent(
                CommentReportClickEvent(commentId = model.id)
            )
        }
    }

    /**
     * Like the other four reaction handlers, this leaves the layout untouched and only sends the
     * toggled state, for example true when the reaction is currently inactive. It also passes this
     * view model along with the event.
     */
    fun onReaction1Click() {
        val add = !layout.commentBaseLayout.reaction1.isActive
        publishEvent(
            CommentReactionClickEvent(
                commentId = getModelId(),
                isActive = add,
                reaction = Reaction.REACTION_1,
                viewModel = this
            )
        )
    }

    fun onReaction2Click() {
        val add = !layout.commentBaseLayout.reaction2.isActive
        publishEvent(
            CommentReactionClickEvent(
                commentId = getModelId(),
                isActive = add,
                reaction = Reaction.REACTION_2,
                viewModel = this
            )
        )
    }

    fun onReaction3Click() {
        val add = !layout.commentBaseLayout.reaction3.isActive
        publishEvent(
            CommentReactionClickEvent(
                commentId = getModelId(),
                isActive = add,
                reaction = Reaction.REACTION_3,
                viewModel = this
            )
        )
    }

    fun onDislikeClick() {
        val add = !layout.commentBaseLayout.reactionDislike.isActive
        publishEvent(
            CommentReactionClickEvent(
                commentId = getModelId(),
                isActive = add,
                reaction = Reaction.DISLIKE,
                viewModel = this
            )
        )
    }

    fun onLikeClick() {
        val add = !layout.commentBaseLayout.reactionLike.isActive
        publishEvent(
            CommentReactionClickEvent(
                commentId = getModelId(),
                isActive = add,
                reaction = Reaction.LIKE,
                viewModel = this
            )
        )
    }

    fun setLayout(value: CommentViewHolder.Layout) {
        layout = value
        layoutSubject.onNext(value)
    }

    /**
     * Clears whichever reaction reactionOf finds first, then activates the new one, and each step
     * emits a layout, so observers see an intermediate state. Example: LIKE active at 5 and
     * REACTION_2 inactive at 3 gives LIKE inactive at 4, then REACTION_2 active at 4. Selecting
     * the reaction that is already active lowers and restores its count and leaves it active.
     */
    fun selectReaction(reaction: Reaction) {
        reactionOf(layout)?.let {
            deselectReaction(it)
        }
        applyReaction(true, reaction)
    }

    /**
     * Does not check the current state. It marks the reaction inactive and lowers its count by one
     * even when it was not active.
     */
    fun deselectReaction(reaction: Reaction) {
        applyReaction(false, reaction)
    }

    /**
     * Has no else branch, so adding a Reaction value requires a branch here.
     */
    private fun applyReaction(select: Boolean, reaction: Reaction): Unit = when (reaction) {
        Reaction.DISLIKE -> setDislikeActive(select)
        Reaction.LIKE -> setLikeActive(select)
        Reaction.REACTION_1 -> setReaction1Active(select)
        Reaction.REACTION_2 -> setReaction2Active(select)
        Reaction.REACTION_3 -> setReaction3Active(select)
    }

    /**
     * Changes only alpha. The count and active flag of that reaction stay as they are.
     */
    fun setReactionAlpha(alpha: Float, reaction: Reaction): Unit = when (reaction) {
        Reaction.DISLIKE -> setDislikeAlpha(alpha)
        Reaction.LIKE -> setLikeAlpha(alpha)
        Reaction.REACTION_1 -> setReaction1Alpha(alpha)
        Reaction.REACTION_2 -> setReaction2Alpha(alpha)
        Reaction.REACTION_3 -> setReaction3Alpha(alpha)
    }

    /**
     * Checks in the fixed order like, dislike, 1, 2, 3 and returns the first active one, so when
     * several are active the later ones are not reported. Returns null when none is active.
     */
    private fun reactionOf(layout: CommentViewHolder.Layout) = when {
        layout.commentBaseLayout.reactionLike.isActive -> Reaction.LIKE
        layout.commentBaseLayout.reactionDislike.isActive -> Reaction.DISLIKE
        layout.commentBaseLayout.reaction1.isActive -> Reaction.REACTION_1
        layout.commentBaseLayout.reaction2.isActive -> Reaction.REACTION_2
        layout.commentBaseLayout.reaction3.isActive -> Reaction.REACTION_3

        else -> null
    }

    /**
     * Looked up on every access, and null when the map has no entry for this comment id.
     */
    private val currentReaction: Reaction? get() = commentReactionModels[model.id]

    /**
     * Keeps alpha, moves the count by one in the direction of active, and rebuilds the nested
     * copies from the inside out. setLayout then stores and emits the result. The other
     * set...Active and set...Alpha methods follow the same pattern for their own slot.
     */
    private fun setLikeActive(active: Boolean) {
        val newLikeLayout = with(layout.commentBaseLayout.reactionLike) {
            CommentingReactionLayout(alpha, adjustCount(count, active), active)
        }
        val newLayout = layout.commentBaseLayout.copy(reactionLike = newLikeLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setLikeAlpha(alpha: Float) {
        val newLikeLayout = layout.commentBaseLayout.reactionLike.copy(alpha = alpha)
        val newLayout = layout.commentBaseLayout.copy(reactionLike = newLikeLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setDislikeAlpha(alpha: Float) {
        val newLikeLayout = layout.commentBaseLayout.reactionDislike.copy(alpha = alpha)
        val newLayout = layout.commentBaseLayout.copy(reactionDislike = newLikeLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setDislikeActive(active: Boolean) {
        val newDislikeLayout = with(layout.commentBaseLayout.reactionDislike) {
            CommentingReactionLayout(alpha, adjustCount(count, active), active)
        }
        val newLayout = layout.commentBaseLayout.copy(reactionDislike = newDislikeLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setReaction1Alpha(alpha: Float) {
        val newReactionLayout = layout.commentBaseLayout.reaction1.copy(alpha = alpha)
        val newLayout = layout.commentBaseLayout.copy(reaction1 = newReactionLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setReaction1Active(active: Boolean) {
        val newReactionLayout = with(layout.commentBaseLayout.reaction1) {
            CommentingReactionLayout(alpha, adjustCount(count, active), active)
        }
        val newLayout = layout.commentBaseLayout.copy(reaction1 = newReactionLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setReaction2Alpha(alpha: Float) {
        val newReactionLayout = layout.commentBaseLayout.reaction2.copy(alpha = alpha)
        val newLayout = layout.commentBaseLayout.copy(reaction2 = newReactionLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setReaction2Active(active: Boolean) {
        val newReactionLayout = with(layout.commentBaseLayout.reaction2) {
            CommentingReactionLayout(alpha, adjustCount(count, active), active)
        }
        val newLayout = layout.commentBaseLayout.copy(reaction2 = newReactionLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setReaction3Alpha(alpha: Float) {
        val newReactionLayout = layout.commentBaseLayout.reaction3.copy(alpha = alpha)
        val newLayout = layout.commentBaseLayout.copy(reaction3 = newReactionLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    private fun setReaction3Active(active: Boolean) {
        val newReactionLayout = with(layout.commentBaseLayout.reaction3) {
            CommentingReactionLayout(alpha, adjustCount(count, active), active)
        }
        val newLayout = layout.commentBaseLayout.copy(reaction3 = newReactionLayout)
        setLayout(layout.copy(commentBaseLayout = newLayout))
    }

    /**
     * Has no bounds: 0 with false gives -1, and Int.MAX_VALUE with true overflows.
     */
    private fun adjustCount(count: Int, active: Boolean) = if (active) count + 1 else count - 1

    private fun onReplyClick() {
        publishEvent(
            CommentReplyClickEvent(
                authorName = model.author.name,
                commentId = getModelId()
            )
        )
    }

    /**
     * Emits synchronously on the caller's thread. uiScheduler is not applied to these events.
     */
    private fun publishEvent(event: CommentEvent) {
        eventSubject.onNext(event)
    }
}
