/*
 * Turns a BundleHeaderModel into the display Layout and publishes a click event on the shared
 * widget event subject when the call-to-action is tapped. The layout is built once on first access
 * and then cached, while link is read from the model again on every get. Subscribers to the
 * subject receive this view model itself, so they can read its link.
 */
package ch.blick.news.widgets.widgets.bundleHeader

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.Color
import ch.blick.news.widgets.R
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.Subject

/**
 * Presentation logic for the BundleHeader widget.
 */
class BundleHeaderViewModel(
    override val model: BundleHeaderModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /** The navigation-relevant link, resolved from the model. */
    val link: Link?
        get() = resolveLink(model)

    val layout: BundleHeaderView.Layout by lazy { buildLayout(model) }

    private fun buildLayout(model: BundleHeaderModel): BundleHeaderView.Layout {
        val ctaText = resolveCtaText(model)
        val title = resolveTitle(model)
        return BundleHeaderView.Layout(
            backgroundColor = resolveBackgroundColor(model),
            ctaText = ctaText,
            isCtaVisible = isCtaVisible(ctaText, model),
            title = title,
        )
    }

    /**
     * A missing or unparsable hex value falls back to the brand primary colour resource; a parsed
     * value becomes an explicit colour int.
     */
    @VisibleForTesting
    fun resolveBackgroundColor(model: BundleHeaderModel): Color =
        model.borderColorHex
            ?.parseColorOrNull()
            ?.let { Color.Int(it.toInt()) }
            ?: Color.Res(R.color.brand_primary)

    @VisibleForTesting
    fun resolveCtaText(model: BundleHeaderModel): String? = model.ctaText

    @VisibleForTesting
    fun resolveLink(model: BundleHeaderModel): Link? = model.link

    @VisibleForTesting
    fun resolveTitle(model: BundleHeaderModel): String = model.title

    /**
     * The call-to-action shows only when there is both a link and non-blank text; for example,
     * text of "  " with a link stays hidden.
     */
    @VisibleForTesting
    fun isCtaVisible(ctaText: String?, model: BundleHeaderModel): Boolean =
        model.link != null && !ctaText.isNullOrBlank()

    fun onCtaClicked() {
        widgetEventSubject.onNext(BundleHeaderEvent.CtaButtonClicked(this))
    }
}
