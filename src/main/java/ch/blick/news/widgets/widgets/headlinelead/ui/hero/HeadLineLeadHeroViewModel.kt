/*
 * Turns a headline-lead hero model into an immutable view layout and passes on user actions from
 * the hero view. On first read of layout, buildLayout calls the private create helpers. These use
 * the testable get and has helpers to decide whether the catchword, image, credit, lead and title
 * are shown. A credit-link click goes to the shared widget event subject. A hide request goes into
 * a private action stream that the view reads through getActions.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui.hero

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.HeadLineLeadHeroModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView.Layout

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class HeadLineLeadHeroViewModel(
    override val model: HeadLineLeadHeroModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * A PublishSubject does not replay, so a subscriber gets only the actions sent after it
     * subscribes.
     */
    private val actions = PublishSubject.create<HeadLineLeadHeroViewModelAction>()

    /**
     * Built once on first access and then cached. Because model is a val, the layout always
     * matches the model it was built from.
     */
    val layout: Layout by lazy {
        buildLayout()
    }

    fun emitImageCreditLinkClick() {
        // The event carries this view model so that the handler can read getImageLink.
        widgetEventSubject.onNext(HeadLineLeadHeroImageCreditLinkClick(this))
    }

    /**
     * Null when there is no image model or when the image has no credit link.
     */
    fun getImageLink(): Link? = model.imageModel?.let { getCreditLink(it) }

    fun hideImageAndCredit() {
        actions.onNext(HideImageAndCreditAction)
    }

    fun getActions(): Observable<HeadLineLeadHeroViewModelAction> = actions

    @VisibleForTesting
    fun createLogo(model: HeadLineLeadHeroModel): Layout.Catchword.Logo? {
        return if (shouldShowLogo(model)) {
            Layout.Catchword.Logo(R.drawable.ic_logo_plus, R.dimen.plus_logo_width_headline)
        } else {
            null
        }
    }

    @VisibleForTesting
    fun getCatchword(model: HeadLineLeadHeroModel): String? = model.catchword

    @VisibleForTesting
    fun getCreditLink(imageModel: ImageModel): Link? = imageModel.credit?.link

    @VisibleForTesting
    fun getCreditText(imageModel: ImageModel): String? = imageModel.credit?.text

    @VisibleForTesting
    fun getImageSource(imageModel: ImageModel?): ImageSource? =
        imageModel?.toImageSource(ImageRatio.THREE_BY_FOUR, ImageWidth.IMAGE_BIG)

    @VisibleForTesting
    fun getLead(model: HeadLineLeadHeroModel): String? = model.lead

    @VisibleForTesting
    fun getTitle(model: HeadLineLeadHeroModel): String? = model.title

    @VisibleForTesting
    fun shouldShowLogo(model: HeadLineLeadHeroModel): Boolean {
        // Both conditions must hold: a plus article while the subscription feature is off gets no
        // logo.
        return model.isPlus && SubscriptionDomainConfiguration.isEnabled
    }

    @VisibleForTesting
    fun hasCatchword(logo: Layout.Catchword.Logo?, text: String?): Boolean {
        // A logo alone is enough. Blank text "  " with a plus logo gives true, while null text
        // with no logo gives false.
        return (text.orEmpty().isNotBlank() || logo != null)
    }

    @VisibleForTesting
    fun hasCreditLink(creditLink: Link?): Boolean = creditLink != null

    @VisibleForTesting
    fun isCreditVisible(credit: String?, isImageVisible: Boolean): Boolean =
        credit.orEmpty().isNotBlank() && isImageVisible

    @VisibleForTesting
    fun hasImageSource(imageSource: ImageSource?): Boolean = imageSource != null

    @VisibleForTesting
    fun hasLead(lead: String?): Boolean = lead.orEmpty().isNotBlank()

    @VisibleForTesting
    fun hasTitle(title: String?): Boolean = title.orEmpty().isNotBlank()

    private fun buildLayout(): Layout = Layout(
        catchword = createCatchword(model),
        image = createImageLayout(model.imageModel),
        lead = createLead(model),
        title = createTitle(model)
    )

    /**
     * The logo is created before visibility is worked out, because hasCatchword depends on it.
     */
    private fun createCatchword(model: HeadLineLeadHeroModel): Layout.Catchword {
        val catchword = getCatchword(model)
        val logo = createLogo(model)
        return Layout.Catchword(
            isVisible = hasCatchword(logo, catchword),
            logo = logo,
            text = catchword
        )
    }

    private fun createImageLayout(imageModel: ImageModel?): Layout.Image {
        // A null image model gives a null source, which hides the image and, through
        // isCreditVisible, its credit.
        val imageSource = getImageSource(imageModel)
        val isImageVisible = hasImageSource(imageSource)

        return Layout.Image(
            credit = createImageCredit(imageModel, isImageVisible),
            isVisible = isImageVisible,
            source = imageSource
        )
    }

    private fun createImageCredit(
        imageModel: ImageModel?,
        isImageVisible: Boolean
    ): Layout.Image.Credit {
        // The link only sets the underline. Whether the credit is shown depends on creditText and
        // on the image being visible.
        val creditLink = imageModel?.let { getCreditLink(it) }
        val creditText = imageModel?.let { getCreditText(it) }
        return Layout.Image.Credit(
            isVisible = isCreditVisible(creditText, isImageVisible),
            layout = ImageCreditTextView.Layout(
                isUnderlined = hasCreditLink(creditLink),
                text = creditText
            )
        )
    }

    private fun createLead(model: HeadLineLeadHeroModel): Layout.Lead {
        val lead = getLead(model)
        return Layout.Lead(
            isVisible = hasLead(lead),
            text = lead
        )
    }

    private fun createTitle(model: HeadLineLeadHeroModel): Layout.Title {
        val title = getTitle(model)
        return Layout.Title(
            isVisible = hasTitle(title),
            text = title
        )
    }
}
