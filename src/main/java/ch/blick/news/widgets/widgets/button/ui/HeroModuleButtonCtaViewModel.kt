/*
 * Holds the state of a show more / show less button as the current Layout in a BehaviorSubject
 * that starts at expandedLayout. The view observes layoutObservable. onCtaClick first flips the
 * layout and then sends a click event carrying this view model to the shared widget event subject.
 * Listeners therefore already see the new state.
 */
package ch.blick.news.widgets.widgets.button.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.R
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.button.domain.HeroModuleButtonCtaModel
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaView.Layout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class HeroModuleButtonCtaViewModel(
    override val model: HeroModuleButtonCtaModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    val expandedLayout by lazy {
        createLayout(R.drawable.common_ic_chevron_down, R.string.action_show_more)
    }

    val collapsedLayout by lazy {
        createLayout(R.drawable.common_ic_chevron_up, R.string.action_show_less)
    }

    /**
     * A BehaviorSubject replays its latest Layout, so a newly bound view renders the current state
     * at once.
     */
    private val layoutSubject by lazy {
        BehaviorSubject.createDefault(expandedLayout)
    }

    /**
     * Uses data-class equality, so any Layout with the same icon and text counts as expanded.
     */
    private val isExpanded
        get() = layoutSubject.value == this.expandedLayout

    val layoutObservable: Observable<Layout>
        get() = layoutSubject

    @VisibleForTesting
    fun selectLayout(isCollapsed: Boolean) = if(isCollapsed) {
        collapsedLayout
    } else {
        expandedLayout
    }

    fun onCtaClick() {
        updateLayout()
        emitClick()
    }

    private fun createLayout(@DrawableRes iconResId: Int, @StringRes textResId: Int) =
        Layout(iconResId, textResId)

    // Toggles between the two layouts on each click
    private fun updateLayout() {
        // Starting expanded, isExpanded is true, so collapsedLayout is pushed. The next click
        // reads false and pushes expandedLayout back.
        selectLayout(isExpanded)
            .also(layoutSubject::onNext)
    }

    @VisibleForTesting
    fun emitClick() {
        // This runs after updateLayout, so a subscriber reading this view model sees the toggled
        // layout.
        widgetEventSubject.onNext(HeroModuleButtonCtaClickEvent(this))
    }
}
