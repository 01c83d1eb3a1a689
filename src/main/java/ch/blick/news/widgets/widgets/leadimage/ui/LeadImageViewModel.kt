/*
 * Turns a LeadImageModel into the LeadImageView.Layout that the view binds, and emits credit
 * clicks to a shared event subject. composeLayout runs once, on the first access to layout, and
 * splits its work into small helpers exposed for tests. The image source decides whether the image
 * is visible, nonblank texts decide whether the catchword and credit are visible, and the
 * catchword style picks case and color. emitCreditClick pushes an event holding this view model,
 * so a subscriber can read creditLink.
 */
package ch.blick.news.widgets.widgets.leadimage.ui

import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.LeadImageModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.Subject

class LeadImageViewModel(
    override val model: LeadImageModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Built lazily and cached, so later reads return the same Layout instance for this model.
     */
    val layout: LeadImageView.Layout by lazy { composeLayout(model) }

    private fun composeLayout(model: LeadImageModel): LeadImageView.Layout {
        val imageSource = imageSourceOf(model.imageModel)
        val isImageVisible = hasImage(imageSource)
        return LeadImageView.Layout(
            catchword = buildCatchword(model),
            credit = buildCredit(creditOf(model)),
            imageSource = imageSource,
            isImageVisible = isImageVisible,
            title = titleOf(model),
        )
    }

    private fun buildCatchword(model: LeadImageModel): LeadImageView.Layout.Catchword {
        val catchwordStyle = model.catchwordStyle
        val catchword = model.catchword

        return LeadImageView.Layout.Catchword(
            isTextUppercased = isUppercased(catchwordStyle),
            isVisible = hasCatchword(catchword),
            text = catchword,
            textColorResId = catchwordColorRes(catchwordStyle),
        )
    }

    @VisibleForTesting
    @ColorRes
    fun catchwordColorRes(style: LeadImageModel.CatchwordStyle): Int =
        when (style) {
            LeadImageModel.CatchwordStyle.UPPERCASED -> R.color.text_neutral
            LeadImageModel.CatchwordStyle.DEFAULT -> R.color.text_accent
        }

    private fun buildCredit(credit: ImageModel.Credit?): LeadImageView.Layout.Credit {
        // Link and visibility are decided separately, so a credit with a link but blank text is
        // hidden yet still marked as linked. A null credit yields Layout(false, null) and stays
        // hidden.
        val creditHasLink = hasCreditLink(credit?.link)
        var creditText: String? = null
        if (credit != null) {
            creditText = credit.text
        }
        return LeadImageView.Layout.Credit(
            isVisible = hasCreditText(creditText),
            layout = ImageCreditTextView.Layout(creditHasLink, creditText)
        )
    }

    @VisibleForTesting
    fun hasImage(imageSource: ImageSource?): Boolean = imageSource != null

    @VisibleForTesting
    fun hasCreditText(creditText: String?): Boolean =
        !creditText.isNullOrBlank()

    @VisibleForTesting
    fun hasCreditLink(creditLink: Link?): Boolean =
        creditLink != null

    @VisibleForTesting
    fun hasCatchword(catchwordText: String?): Boolean =
        !catchwordText.isNullOrBlank()

    @VisibleForTesting
    fun isUppercased(style: LeadImageModel.CatchwordStyle): Boolean =
        style == LeadImageModel.CatchwordStyle.UPPERCASED

    @VisibleForTesting
    fun creditOf(model: LeadImageModel) = model.imageModel?.credit

    @VisibleForTesting
    fun titleOf(model: LeadImageModel) = model.title

    @VisibleForTesting
    fun imageSourceOf(imageModel: ImageModel?): ImageSource? =
        imageModel?.toImageSource(ImageRatio.THREE_TWO, ImageWidth.IMAGE_BIG)

    /**
     * Read fresh from the model on each access, unlike the cached layout.
     */
    val creditLink: Link?
        get() = model.imageModel?.credit?.link

    fun emitCreditClick() {
        LeadImageCreditClickEvent(this).also(widgetEventSubject::onNext)
    }
}
