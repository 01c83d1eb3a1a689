/*
 * Holds the display state of an AI article summary widget and turns user toggles into view updates
 * and outbound widget events. Item layouts and the button label are computed once, lazily, from
 * the model. Two BehaviorSubjects replay the current show-more button layout and blocker
 * visibility to each new subscriber. A PublishSubject delivers animation actions only to views
 * already subscribed. toggleExpanded flips the shared expanded flag, pushes the new button layout,
 * then emits the animation action and finally the widget event.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.ai.AiArticleSummaryModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class AiArticleSummaryViewModel(
    override val model: AiArticleSummaryModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    /**
     * Starts collapsed and is changed only by toggleExpanded; the button subject reads it when
     * first created.
     */
    private var expanded = false

    /**
     * A PublishSubject, so an action emitted before the view subscribes is lost rather than
     * replayed.
     */
    private val actionSubject: PublishSubject<AiArticleSummaryViewModelAction> = PublishSubject.create()

    val actions: Observable<AiArticleSummaryViewModelAction> get() = actionSubject

    /**
     * Only the last item gets no bottom margin; for three items the margins are space_mini,
     * space_mini, null.
     */
    private fun AiArticleSummaryModel.buildItemLayouts(): List<AiArticleSummaryView.ItemLayout> =
        items.mapIndexed { index, item ->
            itemLayout(isLast = index.isLastIndex(items.size), text = item)
        }

    /**
     * Built on first access; model is a val, so the list never changes afterwards.
     */
    val itemLayouts by lazy { model.buildItemLayouts() }

    /**
     * Taken from the model's title, so it is null whenever that title is null.
     */
    val buttonLabel: String? by lazy {
        readButtonLabel(model)
    }

    /**
     * The initial layout uses expanded as it is at first access. If that first access happens
     * inside toggleExpanded, the default already shows the new state and the following onNext
     * repeats it.
     */
    private val showMoreButtonSubject: Subject<AiArticleSummaryView.ShowMoreButtonLayout> by lazy {
        BehaviorSubject.createDefault(showMoreButtonLayout(expanded = expanded))
    }

    /**
     * Starts with the blocker hidden and all summary content shown.
     */
    private val visibilitySubject: Subject<AiArticleSummaryView.VisibilityLayout> by lazy {
        BehaviorSubject.createDefault(false.toVisibilityLayout())
    }

    /**
     * The label comes from the caller, not from the buttonLabel property.
     */
    fun onMoreInfoClick(
        buttonLabel: String?
    ) {
        AiArticleSummaryMoreInfoClickEvent(
            buttonLabel = buttonLabel,
            viewModel = this
        ).run(widgetEventSubject::onNext)
    }

    private fun emitCollapseAction() {
        actionSubject.onNext(CollapseWithAnimationAction)
    }

    private fun emitExpandAction() {
        actionSubject.onNext(ExpandWithAnimationAction)
    }

    private fun emitExpandEvent() {
        AiArticleSummaryExpandEvent(this).run(widgetEventSubject::onNext)
    }

    private fun emitCollapseEvent() {
        AiArticleSummaryCollapseEvent(this).run(widgetEventSubject::onNext)
    }

    fun observeShowMoreButton(): Observable<AiArticleSummaryView.ShowMoreButtonLayout> = showMoreButtonSubject

    fun observeVisibility(): Observable<AiArticleSummaryView.VisibilityLayout> = visibilitySubject

    fun toggleExpanded() {
        expanded = expanded.not()
        // The button is updated before the action and the event are sent, so any subscriber
        // reacting to them already finds the new layout in the button subject.
        updateShowMoreButton(expanded)
        if (expanded) {
            emitExpandAction()
            emitExpandEvent()
        } else {
            emitCollapseAction()
            emitCollapseEvent()
        }
    }

    private fun updateShowMoreButton(expanded: Boolean) {
        showMoreButtonSubject.onNext(showMoreButtonLayout(expanded = expanded))
    }

    /**
     * Shows the blocker text and hides the items, the more-info text and the disclaimer;
     * hideBlocker reverses all five.
     */
    fun showBlocker() {
        visibilitySubject.onNext(true.toVisibilityLayout())
    }

    fun hideBlocker() {
        visibilitySubject.onNext(false.toVisibilityLayout())
    }

    private fun itemLayout(
        isLast: Boolean,
        text: String
    ) = AiArticleSummaryView.ItemLayout(
        text = text,
        marginBottomResId = isLast.resDivider()
    )

    /**
     * Given size 3, only index 2 is true; mapIndexed never passes an index for an empty list.
     */
    @VisibleForTesting
    internal fun Int.isLastIndex(
        size: Int
    ) = this == size - 1

    /**
     * Null means no bottom margin and is used only for the last item.
     */
    @DimenRes
    @VisibleForTesting
    internal fun Boolean.resDivider() = when {
        this -> null
        else -> R.dimen.space_mini
    }

    @VisibleForTesting
    internal fun readButtonLabel(model: AiArticleSummaryModel): String? {
        return model.title
    }

    private fun showMoreButtonLayout(
        expanded: Boolean
    ): AiArticleSummaryView.ShowMoreButtonLayout {
        return AiArticleSummaryView.ShowMoreButtonLayout(
            drawableResId = expanded.resShowMoreIcon(),
            labelResId = expanded.resShowMoreText()
        )
    }

    @DrawableRes
    @VisibleForTesting
    internal fun Boolean.resShowMoreIcon() = when {
        this -> R.drawable.ic_right_header_arrow
        else -> R.drawable.ic_right_arrow
    }

    @StringRes
    @VisibleForTesting
    internal fun Boolean.resShowMoreText() = when {
        this -> R.string.ai_show_less
        else -> R.string.ai_show_more
    }

    /**
     * A single flag drives all five fields: the blocker text follows it, and the other four take
     * its negation.
     */
    @VisibleForTesting
    internal fun Boolean.toVisibilityLayout() = AiArticleSummaryView.VisibilityLayout(
        isBlockerTextVisible = this,
        isItemsContainerVisible = this.not(),
        isMoreInfoTextVisible = this.not(),
        isDisclaimerTextVisible = this.not(),
        isDisclaimerImageVisible = this.not()
    )

    companion object
}
