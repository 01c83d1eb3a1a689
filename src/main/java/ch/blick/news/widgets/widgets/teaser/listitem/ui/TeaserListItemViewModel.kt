/*
 * Builds the display state of one teaser list item from a TeaserListItemModel. A static layout
 * covers the catchword, commercial block, image, date and title, and is computed once on first
 * access. The label area is dynamic: its layout lives in a BehaviorSubject that starts from either
 * the sport provider's empty layout or a teaser label built from the model's label and accent
 * colour. updateSport replaces that label with the sport provider's layout and forwards the event
 * to an optional small sport live-event view model. reset pushes a hidden label and releases that
 * sport view model, and clicks are sent on the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.teaser.listitem.ui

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
import ch.blick.news.sport.ui.contract.api.SportLiveEventSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.UnsupportedSportTypeException
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.CommercialEditorialModel
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.CommercialPromoModel
import ch.blick.news.widgets.domain.entity.CommercialSponsoredModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.teaser.listitem.event.TeaserListItemClickEvent
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

@Suppress("TooManyFunctions")
class TeaserListItemViewModel(
    private val dateFormatter: WidgetDateFormatter,
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TeaserListItemModel,
    private val sportLiveEventSmallViewModelFactory: SportLiveEventSmallViewModelFactory,
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {
    /**
     * Read from the model on every access, unlike the lazy flags below, which are evaluated once
     * and then cached.
     */
    val sport: TeaserListItemModel.Sport?
        get() = model.sport

    /**
     * Cached on first use; because model is a val, the value stays consistent with sport for the
     * lifetime of this instance.
     */
    val isSport: Boolean by lazy {
        sport != null
    }

    /**
     * Built once on first access; only the label layout can change afterwards, through
     * layoutSubject.
     */
    val layout: TeaserListItemView.Layout by lazy(::createLayout)

    /**
     * Null when the model has no sport, the sport has no type, or the factory rejects the type; a
     * null result is cached too, so the factory runs at most once.
     */
    val sportViewModel: SportLiveEventSmallViewModel? by lazy {
        sport?.sportType?.let { sportType -> createSportViewModel(sportType) }
    }

    /**
     * Drives both the teaser label visibility and the video label margin.
     */
    val isCommercial: Boolean by lazy {
        model.commercialModel != null
    }

    /**
     * A BehaviorSubject replays the latest label layout, so a view that subscribes late still gets
     * the current state immediately; the initial value depends on isSport.
     */
    private val layoutSubject: BehaviorSubject<TeaserLabelView.Layout> by lazy {
        BehaviorSubject.createDefault(selectLabelLayout(isSport, model))
    }

    // The label area is shown when a commercial logo, a commercial text or the teaser label is visible.
    fun labelVisible(): Observable<Boolean> {
        // The commercial flags come from the cached layout and never change, so only the label
        // part varies per emission. Example: with a visible commercial logo, every emission maps
        // to true whatever the label layout says.
        return observeLayout()
            .map { labelLayout ->
                isAnyVisible(
                    layout.commercial.isLogoVisible,
                    layout.commercial.isTextVisible,
                    labelLayout.isVisible,
                )
            }
    }

    fun observeLayout(): Observable<TeaserLabelView.Layout> {
        // Returned typed as Observable, so callers subscribe but push new values only through this
        // class's own methods.
        return layoutSubject
    }

    /**
     * Single write path for label changes, used by resetLayout and updateSportLabel.
     */
    private fun emitLabelLayout(labelLayout: TeaserLabelView.Layout) {
        layoutSubject.onNext(labelLayout)
    }

    private fun createLayout(): TeaserListItemView.Layout {
        return TeaserListItemView.Layout(
            catchword = createCatchword(model),
            commercial = createCommercialLayout(model.commercialModel),
            image = createImageLayout(model),
            lastModifiedDate = formattedDate(model),
            title = auxText(model),
        )
    }

    @VisibleForTesting
    fun formattedDate(teaserListItemModel: TeaserListItemModel): String? {
        // Null when the model carries no last-modified date; otherwise the formatter's
        // placeholder-aware output.
        return teaserListItemModel.lastModifiedDate?.let { dateFormatter.formatWithPlaceholder(it) }
    }

    @VisibleForTesting
    fun auxText(teaserListItemModel: TeaserListItemModel): String {
        return htmlTextFormatter.format(teaserListItemModel.title)
    }

    private fun createCommercialLayout(commercialModel: CommercialModel?): TeaserListItemView.Layout.Commercial {
        // A logo source exists only for editorial or sponsored commercials that carry a logo
        // image; promo commercials never get one here.
        val logoSource = commercialLogoSource(commercialModel)
        val isLogoVisible = hasLogoSource(logoSource)
        val commercialText = commercialText(commercialModel)
        // Blank text after formatting counts as absent, so a whitespace-only label hides the text.
        val isTextVisible = hasCommercialText(commercialText)
        return TeaserListItemView.Layout.Commercial(isLogoVisible, isTextVisible, logoSource, commercialText)
    }

    private fun createImageLayout(model: TeaserListItemModel): TeaserListItemView.Layout.Image {
        // Promo and sponsored commercials get the rectangle border; editorial gets false and a
        // missing commercial gets null, and both give no foreground drawable.
        val borderRes = commercialBorderRes(isCommercialBorder(model.commercialModel))
        // Teaser images are requested square at medium width, whereas commercial logos use a free
        // ratio at logo width.
        val imageSource = toImageSource(model.image)
        val imageExists = hasImageSource(imageSource)
        return TeaserListItemView.Layout.Image(
            foregroundDrawableResId = borderRes,
            isVisible = imageExists,
            source = imageSource,
            videoDurationLabel = createVideoDurationLayout(model),
        )
    }

    @VisibleForTesting
    fun isCommercialBorder(commercialModel: CommercialModel?): Boolean? {
        // Any other CommercialModel subtype, or null, falls through to null.
        return when (commercialModel) {
            is CommercialEditorialModel -> false
            is CommercialPromoModel -> true
            is CommercialSponsoredModel -> true
            else -> null
        }
    }

    @DrawableRes
    @VisibleForTesting
    fun commercialBorderRes(isCommercialBorder: Boolean?): Int? {
        // The explicit comparison with true is needed because the flag is nullable; false and null
        // both map to no drawable.
        return if (isCommercialBorder == true) {
            R.drawable.bg_commercial_rectangle
        } else {
            null
        }
    }

    @VisibleForTesting
    fun catchwordText(model: TeaserListItemModel): String? {
        return model.catchword?.let { htmlTextFormatter.format(it) }
    }

    @VisibleForTesting
    private fun createCatchword(model: TeaserListItemModel): TeaserListItemView.Layout.Catchword {
        // The catchword is shown when either the plus logo or non-blank text is present.
        val logo = createCatchwordLogo(model)
        val catchwordText = catchwordText(model)
        return TeaserListItemView.Layout.Catchword(
            isVisible = hasCatchwordContent(logo, catchwordText),
            logo = logo,
            text = catchwordText,
        )
    }

    @VisibleForTesting
    fun createCatchwordLogo(model: TeaserListItemModel): TeaserListItemView.Layout.Catchword.Logo? {
        // Both conditions must hold. The global subscription flag is read only when the cached
        // layout is built, so a later change to it does not affect this item.
        return if (model.isPlus && SubscriptionDomainConfiguration.isEnabled) {
            TeaserListItemView.Layout.Catchword.Logo(
                drawableResId = R.drawable.ic_blue_logo_plus_xs,
                heightResId = R.dimen.default_logo_width_xs,
            )
        } else {
            null
        }
    }

    @VisibleForTesting
    fun commercialText(commercialModel: CommercialModel?): String? {
        return commercialModel?.label?.let { commercialLabel ->
            htmlTextFormatter.format(commercialLabel)
        }
    }

    @VisibleForTesting
    fun toImageSource(imageModel: ImageModel?): ImageSource? {
        return imageModel?.toImageSource(
            ratio = ImageRatio.ONE_ONE,
            width = ImageWidth.IMAGE_MEDIUM,
        )
    }

    @VisibleForTesting
    fun toLogoSource(imageModel: ImageModel): ImageSource {
        return imageModel.toImageSource(
            ratio = ImageRatio.FREE,
            width = ImageWidth.LOGO_BIG,
        )
    }

    @VisibleForTesting
    fun commercialLogoSource(commercialModel: CommercialModel?): ImageSource? {
        return commercialImageModel(commercialModel)?.let { toLogoSource(it) }
    }

    @VisibleForTesting
    fun commercialImageModel(commercialModel: CommercialModel?): ImageModel? {
        // Only these two commercial types expose a logo image; everything else, including null,
        // yields no logo.
        return when (commercialModel) {
            is CommercialEditorialModel -> commercialModel.logoImageModel
            is CommercialSponsoredModel -> commercialModel.logoImageModel
            else -> null
        }
    }

    @DimenRes
    @VisibleForTesting
    fun commercialPaddingRes(isCommercial: Boolean): Int {
        // Used as the video duration label margin, so commercial teasers get extra spacing around
        // it.
        return if (isCommercial) {
            R.dimen.default_commercial_padding
        } else {
            R.dimen.no_padding
        }
    }

    /**
     * Hides the label first, then releases the sport view model; the lazy values are not
     * recomputed.
     */
    fun reset() {
        resetLayout()
        releaseSportViewModel()
    }

    @VisibleForTesting
    fun resetLayout() {
        // The empty layout has isVisible false, so labelVisible afterwards depends only on the
        // commercial flags.
        emitLabelLayout(emptyLabelLayout())
    }

    @VisibleForTesting
    fun releaseSportViewModel() {
        sportViewModel?.release()
    }

    @VisibleForTesting
    fun isAnyVisible(
        isLogoVisible: Boolean,
        isTextVisible: Boolean,
        isLabelVisible: Boolean,
    ): Boolean = isLogoVisible || isTextVisible || isLabelVisible

    @VisibleForTesting
    fun hasImageSource(imageSource: ImageSource?): Boolean {
        return imageSource != null
    }

    @VisibleForTesting
    fun hasCommercialText(commercialText: String?): Boolean {
        return !commercialText.isNullOrBlank()
    }

    @VisibleForTesting
    fun hasLogoSource(logoImageSource: ImageSource?): Boolean {
        return logoImageSource != null
    }

    @VisibleForTesting
    fun hasCatchwordContent(logo: TeaserListItemView.Layout.Catchword.Logo?, text: String?): Boolean {
        return !text.isNullOrBlank() || logo != null
    }

    @VisibleForTesting
    private fun emptyLabelLayout(): TeaserLabelView.Layout {
        return TeaserLabelView.Layout(
            isVisible = false,
            backgroundColor = null,
            text = null,
            textColorResId = null,
            icon = null,
        )
    }

    @VisibleForTesting
    fun isVideoLabelVisible(isSportTeaser: Boolean, videoDurationLabelLayout: VideoDurationLabelTextView.Layout?): Boolean {
        // Sport teasers never show the video duration label. Example: a sport teaser with a
        // duration gives false, and a regular teaser with a duration gives true.
        return videoDurationLabelLayout != null && !isSportTeaser
    }

    @VisibleForTesting
    private fun createTeaserLabelLayout(model: TeaserListItemModel): TeaserLabelView.Layout {
        // The label always gets a background colour, because accentColor falls back to the default
        // app colour.
        val backgroundColor = accentColor(model.accentColorHex)
        val labelTitle = labelText(model)
        return TeaserLabelView.Layout(
            isVisible = isLabelVisible(isCommercial, labelTitle),
            backgroundColor = backgroundColor,
            text = labelTitle,
            textColorResId = R.color.white,
        )
    }

    @VisibleForTesting
    fun isLabelVisible(isCommercial: Boolean, labelText: String?): Boolean {
        // Commercial teasers never show the editorial label. Example: label "News" on a commercial
        // model gives false; the same label on a non-commercial model gives true.
        return !isCommercial && !labelText.isNullOrBlank()
    }

    fun updateSport(sportEvent: SportEvent) {
        // The label is updated before the event is forwarded to the sport view model.
        updateSportLabel(sportEvent)
        notifySportEvent(sportEvent)
    }

    @VisibleForTesting
    fun updateSportLabel(sportEvent: SportEvent) {
        emitLabelLayout(sportTeaserLabelLayoutProvider.layout(sportEvent = sportEvent))
    }

    @VisibleForTesting
    fun accentColor(accentColorHex: String?): Color {
        // Returns the parsed colour only when a hex string is present and toUiColor yields a
        // value; otherwise it falls through to the default resource.
        accentColorHex?.toUiColor()?.let { accentColor ->
            return accentColor
        }
        return Color.Res(R.color.default_blick_app_color)
    }

    @VisibleForTesting
    fun buildVideoLabelLayout(model: TeaserListItemModel): VideoDurationLabelTextView.Layout? {
        // Requires both a video and a duration on it; otherwise there is no label layout and the
        // label stays hidden.
        return model.video?.videoDuration?.let {
            videoDurationLabelLayoutProvider.createLabelLayout(model.targetContentType, it)
        }
    }

    @VisibleForTesting
    private fun selectLabelLayout(isSportTeaserFlag: Boolean, model: TeaserListItemModel): TeaserLabelView.Layout {
        // Sport teasers start from the provider's empty layout and receive their real label later
        // through updateSport.
        return if (isSportTeaserFlag) {
            sportTeaserLabelLayoutProvider.emptyLayout()
        } else {
            createTeaserLabelLayout(model)
        }
    }

    @VisibleForTesting
    fun notifySportEvent(sportEvent: SportEvent) {
        // Does nothing when no sport view model could be created.
        sportViewModel?.bindEvent(sportEvent)
    }

    @VisibleForTesting
    fun labelText(model: TeaserListItemModel): String? {
        return model.label?.let { htmlTextFormatter.format(it) }
    }

    @VisibleForTesting
    private fun createVideoDurationLayout(model: TeaserListItemModel): TeaserListItemView.Layout.Image.VideoDurationLabel {
        val videoDurationLabelLayout = buildVideoLabelLayout(model)
        return TeaserListItemView.Layout.Image.VideoDurationLabel(
            isVisible = isVideoLabelVisible(isSport, videoDurationLabelLayout),
            layout = videoDurationLabelLayout,
            marginResId = commercialPaddingRes(isCommercial),
        )
    }

    @VisibleForTesting
    fun createSportViewModel(sportType: SportType): SportLiveEventSmallViewModel? {
        return try {
            // An unsupported sport type is swallowed and turns into a null view model, so the
            // teaser still renders without the live-event part.
            sportLiveEventSmallViewModelFactory.createViewModel(sportType)
        } catch (unsupportedSportTypeException: UnsupportedSportTypeException) {
            null
        }
    }

    fun emitClickEvent() {
        // The event carries this view model, so handlers can read its model and layout.
        widgetEventSubject.onNext(TeaserListItemClickEvent(viewModel = this))
    }
}
