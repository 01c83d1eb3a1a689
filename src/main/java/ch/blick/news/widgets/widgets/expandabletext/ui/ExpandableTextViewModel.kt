/*
 * Holds the expanded or collapsed state of a text widget and tells the view what to do through two
 * streams. The view reports its measured line count to onLinesCounted, which picks an unanimated
 * expand or collapse and publishes the button layout. toggleExpanded flips the state, publishes a
 * new button layout and emits an animated action. Actions go out through a PublishSubject, so only
 * current subscribers see them, while a BehaviorSubject replays the latest button layout to new
 * subscribers. Link taps inside the text become widget events on the shared subject.
 */
package ch.blick.news.widgets.widgets.expandabletext.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.toLink
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.ExpandableTextModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.expandabletext.event.ExpandableTextLinkClickEvent

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ExpandableTextViewModel(
        override val model: ExpandableTextModel,
        private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * The method reference goes to the view through the layout, so link taps reach
     * sendLinkClickEvent.
     */
    private val linkClickHandler: (String) -> Unit = ::sendLinkClickEvent

    private var expanded = false

    val layout by lazy { createLayout() }

    val actions: Observable<ExpandableTextViewModelAction>
        get() = _actions

    val showMoreButtonLayouts: Observable<ExpandableTextView.ShowMoreButtonLayout>
        get() = _showMoreButtonLayouts

    private val _actions: Subject<ExpandableTextViewModelAction> = PublishSubject.create()
    private val _showMoreButtonLayouts = BehaviorSubject.create<ExpandableTextView.ShowMoreButtonLayout>()

    fun onLinesCounted(linesCount: Int) {
        // Once the user has expanded the text, later line counts are ignored, so measuring again
        // does not collapse it.
        if (!expanded) {
            val hasMany = hasManyLines(linesCount)
            if (hasMany) {
                _actions.onNext(CollapseAction(false))
            } else {
                _actions.onNext(ExpandAction(false))
            }
            // For example, 12 lines while collapsed gives the more icon with the button shown,
            // while 4 lines gives a layout with no icon, no label and the button hidden.
            _showMoreButtonLayouts.onNext(showMoreButtonLayout(expanded, hasMany))
        }
    }

    fun toggleExpanded() {
        expanded = !expanded

        // show is passed as true, so after a toggle the button stays visible, and its icon and
        // label match the new state.
        _showMoreButtonLayouts.onNext(showMoreButtonLayout(expanded, true))
        dispatchExpandAction(expanded)
    }

    @VisibleForTesting
    fun dispatchExpandAction(expand: Boolean) {
        if (expand) {
            _actions.onNext(ExpandAction(true))
        } else {
            _actions.onNext(CollapseAction(true))
        }
    }

    @VisibleForTesting
    fun createLayout(): ExpandableTextView.Layout {
        return ExpandableTextView.Layout(linkClickHandler, model.text)
    }

    private fun showMoreButtonLayout(expanded: Boolean, show: Boolean): ExpandableTextView.ShowMoreButtonLayout {
        return if (show) {
            if (expanded) {
                ExpandableTextView.ShowMoreButtonLayout(
                        R.drawable.ic_less_20,
                        show && !expanded,
                        show,
                        R.string.show_less_button
                )
            } else {
                ExpandableTextView.ShowMoreButtonLayout(
                        R.drawable.ic_more_20,
                        show && !expanded,
                        show,
                        R.string.show_more_button
                )
            }
        } else {
            ExpandableTextView.ShowMoreButtonLayout(null, false, false, null)
        }
    }

    private fun sendLinkClickEvent(linkString: String) {
        val widgetEvent = linkString
            .toLink()
            .let { ExpandableTextLinkClickEvent(it, this) }
        widgetEventSubject.onNext(widgetEvent)
    }

    /**
     * Ten or more lines count as many, so exactly 10 lines already collapses the text.
     */
    private fun hasManyLines(linesCount: Int) = linesCount >= 10

    companion object
}
