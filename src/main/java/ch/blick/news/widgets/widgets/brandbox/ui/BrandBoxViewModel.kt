/*
 * Turns a BrandBoxModel into a BrandBoxView.Layout with four parts: body, call-to-action button,
 * image with its credit, and title. Each part carries a visibility flag from the small has*
 * checks, so a part with blank text or nothing to show is hidden rather than left out. The layout
 * is built once, on first read, and cached. The click handlers push events that carry this view
 * model into the shared widget event subject, and whoever subscribes to that subject handles them.
 */
package ch.blick.news.widgets.widgets.brandbox.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.domain.entity.BrandBoxModel
import ch.blick.news.widgets.extensions.toSizeString
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.Subject

class BrandBoxViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: BrandBoxModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {
    /**
     * The layout is built on first read and reused after that, so the formatter runs once per view
     * model.
     */
    private val lazyLayout = lazy {
        BrandBoxView.Layout(
            body = buildBody(model),
            ctaButton = buildCtaButton(model),
            image = buildImage(model.imageModel),
            title = buildTitle(model),
        )
    }

    val layout: BrandBoxView.Layout get() = lazyLayout.value

    /**
     * Unlike layout, this is not cached; each read goes back to the image credit in the model.
     */
    val creditLink: Link? get() = creditLinkOf(model.imageModel?.credit)

    private fun buildBody(model: BrandBoxModel) = BrandBoxView.Layout.Body(
        htmlText = model.body,
        isVisible = hasBody(body = model.body),
    )

    private fun buildCtaButton(model: BrandBoxModel) = BrandBoxView.Layout.CtaButton(
        isVisible = hasCtaButton(link = model.link, text = model.buttonLabel),
        text = model.buttonLabel,
    )

    private fun buildImage(imageModel: ImageModel?): BrandBoxView.Layout.Image {
        // Without an imageModel the source stays null, so hasImageSource hides the whole image
        // part.
        val imageSource = imageModel?.let { imageSourceFor(it, ImageRatio.FREE) }
        return BrandBoxView.Layout.Image(
            credit = buildImageCredit(imageModel?.credit),
            dimensionRatio = imageModel?.crops?.get(ImageRatio.FREE)?.toSizeString(),
            isVisible = hasImageSource(imageSource),
            source = imageSource,
        )
    }

    /**
     * Visibility depends only on the credit text, and underlining depends only on the link. A
     * credit with a link but blank text is hidden, though its layout is still marked as
     * underlined.
     */
    private fun buildImageCredit(credit: ImageModel.Credit?) = BrandBoxView.Layout.Image.Credit(
        isVisible = hasCreditText(text = creditTextOf(credit)),
        layout = ImageCreditTextView.Layout(
            isUnderlined = hasCreditLink(creditLinkOf(credit)),
            text = creditTextOf(credit),
        )
    )

    private fun buildTitle(model: BrandBoxModel): BrandBoxView.Layout.Title {
        val text = titleTextOf(model)
        return BrandBoxView.Layout.Title(
            isVisible = hasTitle(title = text),
            text = text,
        )
    }

    @VisibleForTesting
    fun titleTextOf(model: BrandBoxModel) = htmlTextFormatter.toPlainText(model.title)

    @VisibleForTesting
    fun hasCreditText(text: String?) = !text.isNullOrBlank()

    @VisibleForTesting
    fun hasBody(body: String?) = !body.isNullOrBlank()

    /**
     * Both conditions must hold. A link with the label "  " gives false, and the blank label is
     * still passed to the layout as its text.
     */
    @VisibleForTesting
    fun hasCtaButton(link: Link?, text: String?) = link != null && !text.isNullOrBlank()

    @VisibleForTesting
    fun hasTitle(title: String?) = !title.isNullOrBlank()

    @VisibleForTesting
    fun hasCreditLink(link: Link?) = link != null

    @VisibleForTesting
    fun hasImageSource(imageSource: ImageSource?) = imageSource != null

    @VisibleForTesting
    fun creditTextOf(credit: ImageModel.Credit?) = credit?.text

    @VisibleForTesting
    fun creditLinkOf(credit: ImageModel.Credit?) = credit?.link

    @VisibleForTesting
    fun imageSourceFor(imageModel: ImageModel, ratio: ImageRatio) = imageModel.toImageSource(ratio, ImageWidth.IMAGE_BIG)

    /**
     * The raw href is converted with toLink. The event carries this view model, so a subscriber
     * can tell which widget was clicked.
     */
    fun onLinkClicked(href: String) {
        widgetEventSubject.onNext(BrandBoxLinkClickEvent(href.toLink(), this))
    }

    fun onButtonClicked() {
        widgetEventSubject.onNext(BrandBoxButtonClickEvent(this))
    }

    fun onImageCreditClicked() {
        widgetEventSubject.onNext(BrandBoxImageCreditClickEvent(this))
    }
}
