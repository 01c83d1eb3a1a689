package ch.blick.news.widgets.widgets.htmltextbody.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLink
import ch.blick.news.widgets.domain.entity.HtmlTextBodyModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.htmltextbody.event.HtmlTextBodyLinkClickEvent
import io.reactivex.subjects.Subject

/**
 * The view model for the [HtmlTextBodyView]
 * @property model the [HtmlTextBodyModel]
 * @property widgetEventSubject the subject to emit events to
 */
class HtmlTextBodyViewModel(
    override val model: HtmlTextBodyModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    /**
     * Final [HtmlTextBodyView.Layout] to be used by [HtmlTextBodyView]
     */
    val layout: HtmlTextBodyView.Layout by lazy { buildLayout(model) }

    /**
     * Built once, on the first read of layout, so every rebind reuses the same text and callback.
     */
    private fun buildLayout(model: HtmlTextBodyModel) = HtmlTextBodyView.Layout(
        onLinkClick = this::onLinkClick,
        text = model.getText()
    )

    /**
     * Member extension, so it can be called only with a HtmlTextBodyViewModel in scope, e.g.
     * inside with(viewModel).
     */
    @VisibleForTesting
    fun HtmlTextBodyModel.getText() = body

    fun onLinkClick(linkString: String) {
        // The event carries this view model so subscribers can tell which widget's link was
        // tapped.
        widgetEventSubject.onNext(HtmlTextBodyLinkClickEvent(linkString.toLink(), this))
    }
}
