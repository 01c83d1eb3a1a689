/*
 * Turns one TeaserStandardVerticalModel into display state for a vertical standard teaser and
 * forwards user and sport events. The static Layout (catchword, commercial, image, title, label
 * position) is built once and lazily from the model. The label and the separator are held in
 * BehaviorSubjects, so a subscribing view gets the current value at once and then every later
 * update. Sport teasers start with an empty label, and bindSportEvent later fills it and passes
 * the event to a lazily created live-event view model. resetState empties the label and releases
 * that live event. Clicks go out on the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.teaser.standard.vertical.ui

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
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
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewModelFactory
import ch.blick.news.sport.ui.contract.api.UnsupportedSportTypeException
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.CommercialEditorialModel
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.CommercialPromoModel
import ch.blick.news.widgets.domain.entity.CommercialSponsoredModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalView.Layout
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The view model for a [TeaserStandardVerticalView].
 *
 * @param htmlTextFormatter Formats html texts.
 * @param model The [TeaserStandardVerticalModel] for the teaser.
 * @param sportLiveEventMediumViewModelFactory The factory to create view models for sport live
 * events.
 * @param sportTeaserLabelLayoutProvider Provides the layout descriptions for the label view.
 * @param videoDurationLabelLayoutProvider Provides a [VideoDurationLabelTextView.Layout].
 * @param widgetEventSubject A [Subject] to emit events to.
 */
class TeaserStandardVerticalViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TeaserStandardVerticalModel,
    private val sportLiveEventMediumViewModelFactory: SportLiveEventMediumViewModelFactory,
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Nullable; when it is null, isSport is false and liveEventModel stays null.
     */
    @VisibleForTesting
    val sport: Sport?
        get() = model.sport

    /**
     * Evaluated once. A promo moves the label onto the image, uses the commercial text as the
     * label text and hides the separate commercial text.
     */
    val isCommercialPromo by lazy { model.commercialModel is CommercialPromoModel }

    private val hasCommercialModel by lazy { model.commercialModel != null }

    val isSport by lazy { sport != null }

    /**
     * Computed on first access and never rebuilt. Later changes reach the view only through
     * labelLayouts and separatorVisibleChanges.
     */
    val layout by lazy { buildLayout(model) }

    /**
     * Null when the teaser has no sport or the factory rejects its sport type. Because it is lazy,
     * the first access creates the instance, whichever caller makes it, including
     * releaseLiveEvent. bindLiveEvent and releaseLiveEvent then share that instance.
     */
    val liveEventModel by lazy { createLiveEventModel(sport?.sportType ?: return@lazy null) }
    /**
     * Seeded with the model's value; the exposed stream adds distinctUntilChanged, so repeated
     * equal values from updateSeparatorVisibility are dropped.
     */
    private val separatorState by lazy { BehaviorSubject.createDefault(model.isSeparatorVisible) }
    /**
     * Seeded with the initial label: an empty sport layout for sport teasers, otherwise the text
     * label derived from the model.
     */
    private val labelState by lazy {
        BehaviorSubject.createDefault(createLabelLayout(isCommercialPromo, isSport, model))
    }

    /**
     * Notifies subscriber when a new label layout is available.
     */
    val labelLayouts: Observable<TeaserLabelView.Layout> get() = labelState

    /**
     * Notifies the subscriber when the separator visibility changes.
     */
    val separatorVisibleChanges: Observable<Boolean>
        get() = separatorState.distinctUntilChanged()

    val articleId: String?
        get() = model.articleId

    val aureusOfferId: String?
        get() = model.aureusOfferId

    /**
     * @return A new [Layout] with appropriate layout parameters applied, processed values, defaulted
     * values etc.
     */
    private fun buildLayout(model: TeaserStandardVerticalModel): Layout {
        // Position follows the promo flag and the margin follows the position. For example, a
        // promo gives ON_TOP_OF_THE_IMAGE, which gives teaser_label_margin_on_image.
        val commercial = commercialLayout(model.commercialModel)
        val labelPosition = labelPositionFor(isCommercialPromo)
        val labelMarginTop = labelMarginTop(labelPosition)
        return Layout(
            catchword = catchwordLayout(model),
            commercial = commercial,
            image = imageLayout(model),
            isSeparatorVisible = model.isSeparatorVisible,
            labelMarginTopResId = labelMarginTop,
            labelPosition = labelPosition,
            title = titleLayout(model)
        )
    }

    /**
     * The logo is visible only when a logo source exists (editorial or sponsored models). The text
     * is visible only when it is non-blank and the teaser is not a promo.
     */
    private fun commercialLayout(commercialModel: CommercialModel?): Layout.Commercial {
        val commercialLogoImageSource = commercialImageSource(commercialModel)
        val commercialText = commercialText(commercialModel)
        return Layout.Commercial(
            isLogoVisible = hasLogo(commercialLogoImageSource),
            isTextVisible = isCommercialTextVisible(commercialText, isCommercialPromo),
            logoImageSource = commercialLogoImageSource,
            text = commercialText
        )
    }

    @VisibleForTesting
    fun commercialImageSource(
        model: CommercialModel?
    ): ImageSource? {
        // A null model, a promo or any other commercial subtype has no logo model, so this yields
        // null.
        return commercialImageModel(model)?.let { logoImageSource(it) }
    }

    @VisibleForTesting
    fun commercialText(model: CommercialModel?): String? {
        // Null when there is no commercial model or it has no label; otherwise the label is passed
        // through the html formatter.
        return model?.label?.let { htmlTextFormatter.format(it) }
    }

    @DrawableRes
    @VisibleForTesting
    fun commercialBorderResId(isCommercialBorderVisible: Boolean?): Int? {
        // Null is treated like false, so teasers without a commercial model or with an editorial
        // one get no border drawable.
        return if (isCommercialBorderVisible == true) {
            R.drawable.teaser_vertical_commercial_border
        } else {
            null
        }
    }

    @VisibleForTesting
    fun imageSource(
        imageModel: ImageModel
    ): ImageSource {
        // Teaser images are requested at a 3:2 ratio and medium width.
        return imageModel.toImageSource(
            ratio = ImageRatio.THREE_TWO,
            width = ImageWidth.IMAGE_MEDIUM
        )
    }

    @VisibleForTesting
    fun catchwordText(model: TeaserStandardVerticalModel): String? {
        return model.catchword?.let { htmlTextFormatter.format(it) }
    }

    private fun catchwordLayout(model: TeaserStandardVerticalModel): Layout.Catchword {
        val catchwordText = catchwordText(model)
        val catchwordLogo = catchwordLogo(model)
        // A logo alone makes the catchword visible, even when the text is null or blank.
        val hasCatchword = hasCatchword(catchwordLogo, catchwordText)
        return Layout.Catchword(
            isVisible = hasCatchword,
            logo = catchwordLogo,
            text = catchwordText
        )
    }

    @VisibleForTesting
    fun catchwordLogo(model: TeaserStandardVerticalModel): Layout.Catchword.Logo? {
        // The plus logo needs both the model flag and the global subscription switch; either one
        // false gives no logo.
        return if (model.isPlus && SubscriptionDomainConfiguration.isEnabled) {
            Layout.Catchword.Logo(R.drawable.ic_logo_plus, R.dimen.plus_logo_width)
        } else {
            null
        }
    }

    @VisibleForTesting
    fun labelColor(
        accentColorHex: String?,
        isCommercialPromo: Boolean
    ): Color {
        // A promo ignores the accent colour. Otherwise the hex is converted with toUiColor, and
        // the default accent is used when the hex is null or the conversion yields null.
        return if (isCommercialPromo) Color.Res(R.color.text_primary)
        else accentColorHex?.toUiColor() ?: Color.Res(R.color.teaser_accent_default)
    }

    @DimenRes
    @VisibleForTesting
    fun labelMarginTop(labelPosition: Layout.LabelPosition): Int {
        // An exhaustive when over the enum, so a new position forces a margin choice here.
        return when (labelPosition) {
            Layout.LabelPosition.BELOW_IMAGE -> R.dimen.margin_medium
            Layout.LabelPosition.ON_TOP_OF_THE_IMAGE -> R.dimen.teaser_label_margin_on_image
        }
    }

    @VisibleForTesting
    fun labelPositionFor(isCommercialPromo: Boolean): Layout.LabelPosition {
        return when {
            isCommercialPromo -> Layout.LabelPosition.ON_TOP_OF_THE_IMAGE
            else -> Layout.LabelPosition.BELOW_IMAGE
        }
    }

    @VisibleForTesting
    fun resolveLabelText(
        commercialText: String?,
        isCommercialPromo: Boolean,
        model: TeaserStandardVerticalModel
    ): String? {
        // A promo shows the commercial label as the teaser label; others show the model's own
        // label, formatted, or null.
        return when {
            isCommercialPromo -> commercialText
            else -> model.label?.let { htmlTextFormatter.format(it) }
        }
    }

    private fun createLabelLayout(
        isCommercialPromo: Boolean,
        isSport: Boolean,
        model: TeaserStandardVerticalModel
    ): TeaserLabelView.Layout {
        // A sport label is only known once an event arrives through bindSportEvent, so it starts
        // empty.
        return if (isSport) {
            sportTeaserLabelLayoutProvider.emptyLayout()
        } else {
            textLabelLayout(isCommercialPromo, model)
        }
    }

    private fun textLabelLayout(
        isCommercialPromo: Boolean,
        model: TeaserStandardVerticalModel
    ): TeaserLabelView.Layout {
        // Commercial text and position are derived again here instead of taken from layout, so the
        // label does not force the full Layout to be built. Example: a non-promo with both
        // commercial text and a model label puts the label below the image with the commercial
        // text visible, so labelVisible hides the label.
        val backgroundColor = labelColor(model.accentColorHex, isCommercialPromo)
        val commercialText = commercialText(model.commercialModel)
        val isCommercialTextVisible = isCommercialTextVisible(commercialText, isCommercialPromo)
        val labelPosition = labelPositionFor(isCommercialPromo)
        val labelText = resolveLabelText(commercialText, isCommercialPromo, model)
        return TeaserLabelView.Layout(
            backgroundColor = backgroundColor,
            isVisible = labelVisible(
                isCommercialTextVisible = isCommercialTextVisible,
                labelPosition = labelPosition,
                labelText = labelText
            ),
            text = labelText,
            textColorResId = labelTextColorResId(isCommercialPromo)
        )
    }

    @VisibleForTesting
    fun labelTextColorResId(isCommercialPromo: Boolean): Int {
        // Pairs with labelColor: for a promo the background is text_primary and the text uses
        // widget_background, which swaps the usual colours.
        return when {
            isCommercialPromo -> R.color.widget_background
            else -> R.color.text_primary
        }
    }

    /**
     * Replaces the current label for existing subscribers and for any that subscribe later.
     */
    private fun emitLabelLayout(labelLayout: TeaserLabelView.Layout) {
        labelState.onNext(labelLayout)
    }

    /**
     * @return The image layout for the [TeaserStandardVerticalModel]. The border depends on the
     * type of its [CommercialModel].
     */
    private fun imageLayout(model: TeaserStandardVerticalModel): Layout.Image {
        // The border drawable appears only for promo and sponsored commercials; see
        // commercialBorderVisible.
        return Layout.Image(
            foregroundDrawableResId = commercialBorderResId(commercialBorderVisible(model.commercialModel)),
            source = imageSource(model.imageModel),
            videoDurationLabel = videoDurationLayout(model)
        )
    }

    private fun videoDurationLayout(model: TeaserStandardVerticalModel): Layout.Image.VideoDurationLabel {
        val labelLayout = videoDurationLabelLayout(model)
        // On sport teasers the duration label stays hidden even when a duration exists.
        val isVisible = isVideoDurationLabelVisible(isSport, labelLayout)
        return Layout.Image.VideoDurationLabel(isVisible, labelLayout)
    }

    @StyleRes
    @VisibleForTesting
    fun titleStyleResId(model: TeaserStandardVerticalModel): Int {
        // An exhaustive when, so each layout template must map to a title style.
        return when (model.layoutTemplate) {
            LayoutTemplate.COMPACT -> R.style.TextAppearance_Teaser_Title_Compact
            LayoutTemplate.DEFAULT -> R.style.TextAppearance_Teaser_Title
        }
    }

    @VisibleForTesting
    fun titleText(model: TeaserStandardVerticalModel): String = htmlTextFormatter.format(model.title)

    private fun titleLayout(model: TeaserStandardVerticalModel): Layout.Title = Layout.Title(
        textAppearanceResId = titleStyleResId(model),
        text = titleText(model)
    )

    @VisibleForTesting
    fun videoDurationLabelLayout(model: TeaserStandardVerticalModel): VideoDurationLabelTextView.Layout? {
        // With no video or no duration the result is null, which later makes the label invisible.
        val videoDuration = model.video?.videoDuration ?: return null
        return videoDurationLabelLayoutProvider.createLabelLayout(
            targetContentType = model.targetContentType,
            videoDuration = videoDuration
        )
    }

    @VisibleForTesting
    fun resetLabel() {
        // Emits an invisible empty layout, not the initial one, so a text label is not restored by
        // this call.
        emitLabelLayout(emptyLabelLayout())
    }

    /**
     * Resets the view model's state: the label and the live event.
     */
    fun resetState() {
        // Clears the label first, then releases the live event; releasing may create the live
        // event model if it was never accessed.
        resetLabel()
        releaseLiveEvent()
    }

    private fun emptyLabelLayout(): TeaserLabelView.Layout {
        // Background, colour-related arguments and text are all null, and visibility is false.
        return TeaserLabelView.Layout(null, null, false, text = null, textColorResId = null)
    }

    @VisibleForTesting
    fun releaseLiveEvent() {
        liveEventModel?.release()
    }

    @VisibleForTesting
    fun labelVisible(
        isCommercialTextVisible: Boolean,
        labelPosition: Layout.LabelPosition,
        labelText: String?
    ): Boolean {
        // Example: commercial text visible with the label BELOW_IMAGE gives false whatever the
        // text. With the label ON_TOP_OF_THE_IMAGE and text "   " it is also false, because blank
        // text is rejected.
        val isLabelBelowImage = labelPosition == Layout.LabelPosition.BELOW_IMAGE
        return when {
            isCommercialTextVisible && isLabelBelowImage -> false
            labelText == null -> false
            labelText.isBlank() -> false
            else -> true
        }
    }

    @VisibleForTesting
    fun hasCatchword(logo: Layout.Catchword.Logo?, text: String?): Boolean {
        // The logo is checked first, so a null or blank text only matters when there is no logo.
        return when {
            logo != null -> true
            text == null -> false
            text.isBlank() -> false
            else -> true
        }
    }

    @VisibleForTesting
    fun commercialBorderVisible(commercialModel: CommercialModel?): Boolean? {
        // The else branch covers both a null model and any commercial subtype not listed.
        return when (commercialModel) {
            is CommercialEditorialModel -> false
            is CommercialPromoModel -> true
            is CommercialSponsoredModel -> true
            else -> null
        }
    }

    @VisibleForTesting
    fun hasLogo(logoImageSource: ImageSource?): Boolean {
        return logoImageSource != null
    }

    @VisibleForTesting
    fun isCommercialTextVisible(commercialText: String?, isCommercialPromo: Boolean): Boolean {
        val isCommercialTextNull = commercialText == null
        // Defaults to false for null, but the null check below already handles that case first.
        val isCommercialTextBlank = commercialText?.isBlank() ?: false
        // A promo never shows separate commercial text, because its text is shown as the label
        // instead.
        return when {
            isCommercialTextNull -> false
            isCommercialTextBlank -> false
            isCommercialPromo -> false
            else -> true
        }
    }

    @VisibleForTesting
    fun isVideoDurationLabelVisible(
        isSport: Boolean,
        layout: VideoDurationLabelTextView.Layout?
    ): Boolean {
        // True only when a duration layout exists and the teaser is not a sport teaser.
        return layout != null && !isSport
    }

    /**
     * Notifies subscribers that a user has clicked on the view represented by this model.
     */
    fun emitClickEvent() {
        // The event carries this instance, so receivers can read articleId, aureusOfferId or the
        // model directly from it.
        widgetEventSubject.onNext(
            TeaserStandardVerticalClickEvent(
                viewModel = this
            )
        )
    }

    /**
     * Updates separator visibility when set this way.
     */
    fun updateSeparatorVisibility(isSeparatorVisible: Boolean) {
        // Pushes through separatorState; subscribers see it only if it differs from their previous
        // value.
        separatorState.onNext(isSeparatorVisible)
    }

    @VisibleForTesting
    fun commercialImageModel(model: CommercialModel?): ImageModel? {
        // Only editorial and sponsored models carry a logo; a promo and null give null.
        return when (model) {
            is CommercialEditorialModel -> model.logoImageModel
            is CommercialSponsoredModel -> model.logoImageModel
            else -> null
        }
    }

    @VisibleForTesting
    fun logoImageSource(imageModel: ImageModel): ImageSource {
        // Logos keep their own aspect ratio (FREE) at LOGO_BIG width, unlike the 3:2 teaser image.
        return imageModel.toImageSource(
            ratio = ImageRatio.FREE,
            width = ImageWidth.LOGO_BIG
        )
    }

    @VisibleForTesting
    fun showSportLabel(sportEvent: SportEvent) {
        // The sport provider builds the label from the event and it replaces the empty initial
        // sport layout.
        val labelLayout = sportTeaserLabelLayoutProvider
            .layout(sportEvent = sportEvent)
        emitLabelLayout(labelLayout)
    }

    /**
     * Shows the sport label and binds the event to the [liveEventModel].
     */
    fun bindSportEvent(sportEvent: SportEvent) {
        // The label is emitted even when liveEventModel is null, for example for an unsupported
        // sport type.
        showSportLabel(sportEvent)
        bindLiveEvent(sportEvent)
    }

    @VisibleForTesting
    fun createLiveEventModel(sportType: SportType): SportLiveEventMediumViewModel? {
        // An unsupported sport type becomes null, so later bind and release calls do nothing.
        return try {
            sportLiveEventMediumViewModelFactory.createViewModel(sportType)
        } catch (e: UnsupportedSportTypeException) {
            null
        }
    }

    @VisibleForTesting
    fun bindLiveEvent(sportEvent: SportEvent) {
        liveEventModel?.bindEvent(sportEvent)
    }
}

/**
 * File-private aliases shorten the nested model and view types used throughout the view model.
 */
private typealias LayoutTemplate = TeaserStandardVerticalModel.LayoutTemplate
private typealias Layout = TeaserStandardVerticalView.Layout
private typealias Sport = TeaserStandardVerticalModel.Sport
