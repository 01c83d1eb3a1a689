/*
 * Turns a horizontal standard teaser model into a view layout and a stream of label layouts, and
 * reports clicks. The static layout is built once, on first access, by small helpers that each map
 * one model field to resources, formatted text or visibility flags. The label is kept in a
 * BehaviorSubject. For sport teasers it starts as an empty layout, and for other teasers it is
 * derived from the model. updateSportEvent replaces the label and rebinds an optional sport
 * live-event view model, while refresh resets the label to an invisible layout. Clicks are pushed
 * into the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.ui.Color
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.ui.contract.api.SportLiveEventXSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.UnsupportedSportTypeException
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.CommercialEditorialModel
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.CommercialPromoModel
import ch.blick.news.widgets.domain.entity.CommercialSponsoredModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class TeaserStandardHorizontalViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TeaserStandardHorizontalModel,
    private val sportLiveEventXSmallViewModelFactory: SportLiveEventXSmallViewModelFactory,
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Built lazily and only once, so the layout always reflects the model as it was at the first
     * access.
     */
    val layout: TeaserStandardHorizontalView.Layout by lazy { buildLayout(model) }

    val sport: TeaserStandardHorizontalModel.Sport?
        get() = model.sport

    /**
     * Stays null when the sport has no sport type or when the factory rejects the type, and the
     * lazy delegate keeps whichever result came first.
     */
    val sportLiveEventViewModel: SportLiveEventXSmallViewModel? by lazy { sport?.sportType?.let(::createSportLiveEventViewModel) }

    val labelObservable: Observable<TeaserLabelView.Layout>
        get() = labelSubject

    val isCommercial: Boolean by lazy { model.commercialModel != null }
    val isSport: Boolean by lazy { sport != null }

    /**
     * BehaviorSubject replays the latest label to late subscribers, so a view bound after an
     * update still gets the current label; the initial value is computed on first access.
     */
    private val labelSubject: BehaviorSubject<TeaserLabelView.Layout> by lazy { BehaviorSubject.createDefault(chooseLabelLayout(isSport, model)) }

    val headline: String?
        get() = model.articleId

    val leadText: String?
        get() = model.aureusOfferId

    fun emitClickEvent() {
        // Passing this instance lets listeners on the shared subject tell which teaser was
        // clicked.
        widgetEventSubject.onNext(TeaserStandardHorizontalClickEvent(viewModel = this))
    }

    fun updateSportEvent(sportEvent: SportEvent) {
        // The label is pushed first and the live-event view model is rebound second; the two steps
        // do not depend on each other.
        updateSportLabel(sportEvent)
        updateSportLiveEvent(sportEvent)
    }

    /**
     * Combines the fixed commercial flags from layout with every emitted label. For example, with
     * no commercial logo, blank commercial text and a visible label, the result is true. Reading
     * layout here builds it if that has not happened yet.
     */
    fun observeLabelVisibility(): Observable<Boolean> = labelObservable.map { label ->
        isAnyVisible(
            layout.commercial.isLogoVisible,
            layout.commercial.isTextVisible,
            label.isVisible
        )
    }

    override fun refresh() {
        // The empty label is invisible, and the live-event view model is released but stays cached
        // by its lazy delegate.
        emitLabelLayout(emptyLabelLayout())
        sportLiveEventViewModel?.release()
    }

    @VisibleForTesting
    fun updateSportLabel(sportEvent: SportEvent) {
        // The provider's layout replaces whatever label was emitted before, including the one
        // derived from the model.
        sportTeaserLabelLayoutProvider.layout(sportEvent = sportEvent)
            .let(::emitLabelLayout)
    }

    @VisibleForTesting
    fun updateSportLiveEvent(sportEvent: SportEvent) {
        sportLiveEventViewModel?.bindEvent(sportEvent)
    }

    @VisibleForTesting
    fun createSportLiveEventViewModel(sportType: SportType): SportLiveEventXSmallViewModel? = try {
        sportLiveEventXSmallViewModelFactory.createViewModel(sportType)
    } catch (exception: UnsupportedSportTypeException) {
        null
    }

    private fun emitLabelLayout(layout: TeaserLabelView.Layout) = labelSubject
        .onNext(layout)

    // Sport teasers take their initial label from the sport provider, others from the teaser model.
    private fun chooseLabelLayout(isSport: Boolean, teaserModel: TeaserStandardHorizontalModel) = when {
        isSport -> sportTeaserLabelLayoutProvider.emptyLayout()
        else -> teaserModel.toTeaserLabelLayout()
    }

    /**
     * Reading createImage here also touches the lazy isSport and isCommercial values, because the
     * video label depends on them.
     */
    private fun buildLayout(model: TeaserStandardHorizontalModel): TeaserStandardHorizontalView.Layout =
        TeaserStandardHorizontalView.Layout(
            catchword = createCatchword(model),
            commercial = createCommercial(model),
            image = createImage(model),
            separator = createSeparator(model),
            textBackgroundColorResId = getTextBackgroundColorResId(model),
            title = createTitle(model)
        )

    private fun createCatchword(model: TeaserStandardHorizontalModel): TeaserStandardHorizontalView.Layout.Catchword {
        val text = getCatchwordText(model)
        val logo = createCatchwordLogo(model)
        // Visible when the text is non-blank or a logo exists; for example, blank text with the
        // plus logo still shows the catchword.
        val isVisible = hasCatchword(logo, text)
        return TeaserStandardHorizontalView.Layout.Catchword(isVisible, logo, text)
    }

    @VisibleForTesting
    fun createCatchwordLogo(model: TeaserStandardHorizontalModel): TeaserStandardHorizontalView.Layout.Catchword.Logo? = model.run {
        // Both conditions are needed: the model must be flagged plus, and subscriptions must be
        // enabled globally.
        if (isPlus && SubscriptionDomainConfiguration.isEnabled) {
            TeaserStandardHorizontalView.Layout.Catchword.Logo(
                drawableResId = R.drawable.ic_logo_plus,
                heightResId = R.dimen.plus_logo_width
            )
        } else {
            null
        }
    }

    /**
     * run is called on a possibly null commercial model. The helpers accept null and then give a
     * null source and null text, so both flags are false.
     */
    private fun createCommercial(model: TeaserStandardHorizontalModel) = model.commercialModel.run {
        val logoImageSource = getCommercialImageSource(this)
        val isLogoVisible = hasLogoImage(logoImageSource)
        val commercialText = getCommercialText(this)
        val isTextVisible = hasCommercialText(commercialText)

        TeaserStandardHorizontalView.Layout.Commercial(
            isLogoVisible = isLogoVisible,
            isTextVisible = isTextVisible,
            logoImageSource = logoImageSource,
            text = commercialText
        )
    }

    @VisibleForTesting
    fun createImage(model: TeaserStandardHorizontalModel): TeaserStandardHorizontalView.Layout.Image = model.run {
        // Editorial maps to false and then null, promo or sponsored map to true and then the
        // border drawable, and no commercial model maps to null.
        val commercialBorderRes = getCommercialBorderVisible(model.commercialModel).let(::getCommercialBorderRes)

        val imagePosition = getImagePosition(image)
        val imageSizeRes = getImageSizeRes(image)
        val imageSource = getTeaserImageSource(image?.imageModel)
        // Both are required, so an image that has a source but no position stays hidden.
        val isImageVisible = hasImage(imagePosition, imageSource)
        val videoDurationLayout = createVideoDurationLabel(model)

        TeaserStandardHorizontalView.Layout.Image(
            foregroundDrawableResId = commercialBorderRes,
            isVisible = isImageVisible,
            position = imagePosition,
            sizeResId = imageSizeRes,
            source = imageSource,
            videoDurationLabel = videoDurationLayout
        )
    }

    private fun createVideoDurationLabel(model: TeaserStandardHorizontalModel): TeaserStandardHorizontalView.Layout.Image.VideoDurationLabel {
        val layout = getVideoDurationLayout(model)
        // Sport teasers never show the duration label, even when the video has a duration.
        val isVisible = hasVideoDurationLabel(isSport, layout)
        // Commercial teasers get the smaller margin and all other teasers the medium one.
        val marginRes = getVideoDurationMarginRes(isCommercial)
        return TeaserStandardHorizontalView.Layout.Image.VideoDurationLabel(
            isVisible = isVisible,
            layout = layout,
            marginResId = marginRes
        )
    }

    @VisibleForTesting
    fun getVideoDurationLayout(model: TeaserStandardHorizontalModel): VideoDurationLabelTextView.Layout? = model.run {
        // Yields null when there is no video or no duration; the target content type is passed on
        // so the provider can shape the label.
        this.video?.videoDuration?.let { videoDuration ->
            videoDurationLabelLayoutProvider.createLabelLayout(model.targetContentType, videoDuration)
        }
    }

    private fun createSeparator(model: TeaserStandardHorizontalModel): TeaserStandardHorizontalView.Layout.Separator {
        val isVisible = isSeparatorVisible(model)
        return TeaserStandardHorizontalView.Layout.Separator(isVisible)
    }

    private fun createTitle(model: TeaserStandardHorizontalModel) = TeaserStandardHorizontalView.Layout.Title(getTitleText(model))

    @VisibleForTesting
    fun getVideoDurationMarginRes(isCommercial: Boolean): Int = if (isCommercial) {
        R.dimen.margin_small
    } else {
        R.dimen.margin_medium
    }

    @VisibleForTesting
    fun isSeparatorVisible(model: TeaserStandardHorizontalModel): Boolean = model.isSeparatorVisible

    @VisibleForTesting
    fun getTitleText(model: TeaserStandardHorizontalModel): String = htmlTextFormatter.format(model.title)

    @ColorRes
    @VisibleForTesting
    fun getTextBackgroundColorResId(model: TeaserStandardHorizontalModel): Int = if (model.isActive) {
        R.color.teaser_text_background_active
    } else {
        android.R.color.transparent
    }

    @VisibleForTesting
    @DrawableRes
    fun getCommercialBorderRes(isCommercialBorderVisible: Boolean?): Int? = when (isCommercialBorderVisible) {
        true -> R.drawable.teaser_horizontal_commercial_border
        else -> null
    }

    @VisibleForTesting
    fun getCommercialText(commercialModel: CommercialModel?): String? = commercialModel?.label?.let(htmlTextFormatter::format)

    @VisibleForTesting
    fun getCommercialImageSource(commercialModel: CommercialModel?): ImageSource? =
        getCommercialImageModel(commercialModel)?.let(::createCommercialImageSource)

    @VisibleForTesting
    fun createCommercialImageSource(imageModel: ImageModel): ImageSource = imageModel.toImageSource(
        ratio = ImageRatio.FREE,
        width = ImageWidth.LOGO_BIG
    )

    @VisibleForTesting
    fun getTeaserImageSource(imageModel: ImageModel?): ImageSource? = imageModel?.toImageSource(
        ratio = ImageRatio.ONE_ONE,
        width = ImageWidth.IMAGE_MEDIUM
    )

    /**
     * Only editorial and sponsored models carry a logo. If the first cast fails, the elvis falls
     * through to the second, so promo models and null give null.
     */
    @VisibleForTesting
    fun getCommercialImageModel(commercialModel: CommercialModel?): ImageModel? = (commercialModel as? CommercialEditorialModel)?.logoImageModel
        ?: (commercialModel as? CommercialSponsoredModel)?.logoImageModel

    /**
     * Null means there is no commercial model, which differs from false for editorial, although
     * getCommercialBorderRes treats the two the same.
     */
    @VisibleForTesting
    fun getCommercialBorderVisible(commercialModel: CommercialModel?): Boolean? = when (commercialModel) {
        is CommercialEditorialModel -> false
        is CommercialPromoModel -> true
        is CommercialSponsoredModel -> true
        else -> null
    }

    @VisibleForTesting
    fun isAnyVisible(
        isCommercialLogoVisible: Boolean,
        isCommercialTextVisible: Boolean,
        isTeaserLabelVisible: Boolean,
    ) = isCommercialLogoVisible || isCommercialTextVisible || isTeaserLabelVisible

    @VisibleForTesting
    fun parseAccentColor(accentColorHex: String?): Color = accentColorHex
        ?.let(String::toUiColor)
        ?: Color.Res(R.color.teaser_accent_default)

    @VisibleForTesting
    fun getLabelText(model: TeaserStandardHorizontalModel): String? = model.label?.let(htmlTextFormatter::format)

    @VisibleForTesting
    fun getCatchwordText(model: TeaserStandardHorizontalModel): String? = model.catchword?.let(htmlTextFormatter::format)

    @DimenRes
    @VisibleForTesting
    fun getImageSizeRes(image: TeaserStandardHorizontalModel.Image?): Int = when (image?.size) {
        TeaserStandardHorizontalModel.Image.Size.SMALL -> R.dimen.teaser_horizontal_image_small
        TeaserStandardHorizontalModel.Image.Size.NORMAL -> R.dimen.teaser_horizontal_image_normal
        null -> R.dimen.teaser_horizontal_image_normal
    }

    @VisibleForTesting
    fun getImagePosition(image: TeaserStandardHorizontalModel.Image?): TeaserStandardHorizontalView.Layout.Image.Position? = when (image?.position) {
        TeaserStandardHorizontalModel.Image.Position.LEFT -> TeaserStandardHorizontalView.Layout.Image.Position.LEFT
        TeaserStandardHorizontalModel.Image.Position.RIGHT -> TeaserStandardHorizontalView.Layout.Image.Position.RIGHT
        null -> null
    }

    /**
     * The first two positional arguments are null and the visibility is false, so the label
     * disappears completely.
     */
    private fun emptyLabelLayout() = TeaserLabelView.Layout(null, null, false, text = null, textColorResId = null)

    /**
     * Used only for non-sport teasers. The accent color comes from the model's hex with a default
     * fallback, and the text color is fixed to primary.
     */
    private fun TeaserStandardHorizontalModel.toTeaserLabelLayout(): TeaserLabelView.Layout {
        val labelText = getLabelText(this)
        return TeaserLabelView.Layout(
            backgroundColor = parseAccentColor(this@toTeaserLabelLayout.accentColorHex),
            isVisible = hasLabelText(isCommercial, labelText),
            text = labelText,
            textColorResId = R.color.text_primary
        )
    }

    @VisibleForTesting
    fun hasLabelText(isCommercial: Boolean, labelText: String?) = !isCommercial && !labelText.isNullOrBlank()

    @VisibleForTesting
    fun hasImage(
        imagePosition: TeaserStandardHorizontalView.Layout.Image.Position?,
        imageSource: ImageSource?
    ) = imagePosition != null && imageSource != null

    @VisibleForTesting
    fun hasCommercialText(commercialText: String?) = !commercialText.isNullOrBlank()

    @VisibleForTesting
    fun hasLogoImage(logoImageSource: ImageSource?) = logoImageSource != null

    @VisibleForTesting
    fun hasVideoDurationLabel(isSport: Boolean, layout: VideoDurationLabelTextView.Layout?) = layout != null && !isSport

    @VisibleForTesting
    fun hasCatchword(logo: TeaserStandardHorizontalView.Layout.Catchword.Logo?, text: String?) = !text.isNullOrBlank() || logo != null
}
