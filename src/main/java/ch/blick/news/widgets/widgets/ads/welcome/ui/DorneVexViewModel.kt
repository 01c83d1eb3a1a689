/*
 * Adapts a DorneVexModel into display values for a welcome ad and routes that ad's user actions.
 * Display values are read from the model, converted from dp to pixels where needed, and bundled
 * once into a WelcomeAd. Click action strings arrive through handleAction. A close request goes
 * out on a per-instance action stream that the view subscribes to. Scroll, empty, load failure and
 * collapsed notifications go to the shared widget event subject, and each of those events carries
 * this view model.
 */
package ch.blick.news.widgets.widgets.ads.welcome.ui

import androidx.annotation.Dimension
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.welcome.data.DorneVexModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import kotlin.math.roundToInt

class DorneVexViewModel(
    private val converter: DpPxConverter,
    override val model: DorneVexModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    companion object {
        object Action

        object Default
    }

    // region WelcomeAd
    @get:JvmName("welcomeAdDelegate")
    private val welcomeAd by lazy { buildWelcomeAd(model) }

    private fun buildWelcomeAd(model: DorneVexModel) = DorneVexView.WelcomeAd(
        getTitle(model),
        getWidthPx(model),
        getWidthDp(model),
        getHeightPx(model),
        getImageUrl(model),
        getPaddingPx(model)
    )

    // endregion

    // region Actions
    private val actionSubject by lazy { PublishSubject.create<DorneVexViewModelAction>() }

    private fun getActionSubject(): Subject<DorneVexViewModelAction> = actionSubject

    private fun emitScrollButtonClickEvent() {
        widgetEventSubject.onNext(DorneVexScrollButtonClickEvent(this))
    }
    // endregion

    private fun convertToPixels(@Dimension physicalPixels: Int) = converter.dpToPx(physicalPixels.toFloat()).roundToInt()

    @VisibleForTesting fun collapse() = getActionSubject().onNext(CollapseAction)

    fun getActions(): Observable<DorneVexViewModelAction> = getActionSubject()

    @VisibleForTesting fun getTitle(model: DorneVexModel) = model.category
    @Dimension
    @VisibleForTesting fun getWidthPx(model: DorneVexModel) = convertToPixels(model.height)
    @Dimension
    @VisibleForTesting fun getWidthDp(model: DorneVexModel) = model.height

    /**
     * A null offsetTop yields 0; otherwise the value is converted to Int before the dp-to-pixel
     * step.
     */
    @VisibleForTesting fun getHeightPx(model: DorneVexModel) = model.offsetTop?.toInt()?.let { convertToPixels(it) } ?: 0
    @VisibleForTesting fun getImageUrl(model: DorneVexModel) = model.adIdNative
    fun getWelcomeAd() = welcomeAd

    @Dimension
    @VisibleForTesting fun getPaddingPx(model: DorneVexModel) = convertToPixels(model.width)

    fun emitAdEmptyEvent() {
        widgetEventSubject.onNext(DorneVexAdEmptyEvent(this))
    }

    /**
     * Matching is exact and case-sensitive; unrecognised strings are only logged, and no event or
     * action is emitted.
     */
    fun handleAction(action: String) {
        Timber.d("onClick action: $action")
        when (action) {
            "closeWelcomeAd" -> collapse()
            "scrollWelcomeAd" -> emitScrollButtonClickEvent()
            else -> Timber.d("Unknown action: $action")
        }
    }

    fun emitLoadAdFailureEvent() {
        widgetEventSubject.onNext(DorneVexLoadAdFailureEvent(this))
    }

    fun emitCollapsedEvent() {
        widgetEventSubject.onNext(DorneVexCollapsedEvent(this))
    }

}
