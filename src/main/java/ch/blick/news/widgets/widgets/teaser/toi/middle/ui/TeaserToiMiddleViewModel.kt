/*
 * Turns a TeaserToiMiddleModel into a static view layout (catchword, image with video duration
 * badge, marquee, title) and a stream of teaser label layouts, and manages an optional live sport
 * view model. The layout, the label subject, the sport flag and the sport view model are all lazy
 * and built from the same model on first access. Seeding the label subject reads the layout and
 * the sport flag, so those are built first. Later, updateSport pushes sport labels and binds
 * events, and resetAll pushes a hidden label and releases the sport view model.
 */
package ch.blick.news.widgets.widgets.teaser.toi.middle.ui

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
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiMiddleModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class TeaserToiMiddleViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TeaserToiMiddleModel,
    private val sportLiveEventMediumViewModelFactory: SportLiveEventMediumViewModelFactory,
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Built once on first access and reused. It is null when the model has no sport, the sport has
     * no sportType, or the factory rejects the type.
     */
    val sportViewModel: SportLiveEventMediumViewModel? by lazy { createSportViewModel(this) }

    val layout: TeaserToiMiddleView.Layout by lazy { createLayout(this) }

    /**
     * The seed is chosen by selectLayout on first access. As a BehaviorSubject it replays the
     * latest label layout to each new subscriber.
     */
    private val layoutSubject: BehaviorSubject<TeaserLabelView.Layout> by lazy { createLayoutSubject(this) }
    /**
     * Exposed only as an Observable, so new values can enter only through publishLabel.
     */
    val layoutObservable: Observable<TeaserLabelView.Layout> get() = layoutSubject

    private val sportFlag by lazy { hasSport(this) }

    fun getSport(): TeaserToiMiddleModel.Sport? = model.sport
    fun isSport(): Boolean = sportFlag

    /**
     * The Click event carries this view model, so the receiver can read its model.
     */
    fun emitClick() = widgetEventSubject.onNext(TeaserToiMiddleEvent.Click(this))

    /**
     * The sport label is published before the event is bound. If no sport view model exists, only
     * the label changes.
     */
    fun updateSport(sportEvent: SportEvent) {
        setSportLabel(sportEvent)
        updateSportViewModel(sportEvent)
    }

    /**
     * Publishes a hidden layout rather than the original seed. The sport view model is released
     * but stays the same lazy instance, so later updates bind to it again.
     */
    fun resetAll() {
        resetLabel()
        refreshSportViewModel()
    }

    private fun buildLayout(model: TeaserToiMiddleModel): TeaserToiMiddleView.Layout =
        TeaserToiMiddleView.Layout(
            catchword = buildCatchword(model),
            image = buildImage(model),
            marquee = buildMarquee(model),
            title = buildTitle(model),
        )

    private fun buildCatchword(model: TeaserToiMiddleModel): TeaserToiMiddleView.Layout.Catchword {
        val catchwordText = getCatchwordText(model)
        val logo = buildLogo(model)
        val isVisible = hasCatchword(logo, catchwordText)

        return TeaserToiMiddleView.Layout.Catchword(
            isVisible = isVisible,
            logo = logo,
            text = catchwordText,
        )
    }

    @VisibleForTesting
    internal fun buildLogo(model: TeaserToiMiddleModel): TeaserToiMiddleView.Layout.Catchword.Logo? {
        // Needs both a plus model and subscriptions enabled. In every other case the catchword has
        // no logo.
        return if (model.isPlus && SubscriptionDomainConfiguration.isEnabled) {
            TeaserToiMiddleView.Layout.Catchword.Logo(R.drawable.ic_logo_plus, R.dimen.widget_spacing_regular)
        } else null
    }

    @VisibleForTesting
    internal fun getCatchwordText(model: TeaserToiMiddleModel): String? =
        model.catchword?.run { htmlTextFormatter.format(this) }

    /**
     * A logo alone is enough to show the catchword. Without a logo, text such as "  " or null
     * keeps it hidden.
     */
    @VisibleForTesting
    internal fun hasCatchword(logo: TeaserToiMiddleView.Layout.Catchword.Logo?, text: String?): Boolean =
        logo != null || !text.isNullOrBlank()

    @VisibleForTesting
    internal fun buildImage(model: TeaserToiMiddleModel): TeaserToiMiddleView.Layout.Image {
        // A null image model gives a null source, which hides the image block.
        val imageSource = getImageSource(model.image)
        val isVisible = hasImage(imageSource)

        return TeaserToiMiddleView.Layout.Image(
            isVisible = isVisible,
            source = imageSource,
            videoDurationLabel = buildVideoDurationLabel(model),
        )
    }

    private fun buildVideoDurationLabel(model: TeaserToiMiddleModel): TeaserToiMiddleView.Layout.Image.VideoDurationLabel {
        // With no videoDuration on the model the layout is null, so the badge is hidden.
        val labelLayout = createVideoDurationLayout(model)

        return TeaserToiMiddleView.Layout.Image.VideoDurationLabel(
            isVisible = hasVideoDuration(labelLayout),
            layout = labelLayout,
        )
    }

    @VisibleForTesting
    internal fun getImageSource(imageModel: ImageModel?): ImageSource? =
        imageModel?.toImageSource(
            ratio = ImageRatio.SIXTEEN_NINE_MID_TOI,
            width = ImageWidth.IMAGE_MEDIUM,
        )

    @VisibleForTesting
    internal fun hasImage(imageSource: ImageSource?): Boolean = imageSource != null

    @VisibleForTesting
    internal fun createVideoDurationLayout(model: TeaserToiMiddleModel): VideoDurationLabelTextView.Layout? =
        model.videoDuration?.let { duration ->
            videoDurationLabelLayoutProvider.createLabelLayout(
                targetContentType = model.targetContentType,
                videoDuration = duration,
            )
        }

    @VisibleForTesting
    internal fun hasVideoDuration(layout: VideoDurationLabelTextView.Layout?): Boolean =
        layout != null

    private fun buildMarquee(model: TeaserToiMiddleModel): TeaserToiMiddleView.Layout.Marquee? {
        val labelText = model.label
        // Needs a non-blank label and hasLoudSpeaker exactly true. A null hasLoudSpeaker counts as
        // false and yields no marquee.
        return if (labelText.isNullOrBlank() || model.hasLoudSpeaker != true) {
            null
        } else {
            TeaserToiMiddleView.Layout.Marquee(
                backgroundColor = parseAccentColor(model.accentColorHex),
                text = repeatLabelText(labelText),
            )
        }
    }

    @VisibleForTesting
    internal fun repeatLabelText(labelText: String): String =
        (1..MARQUEE_LABEL_TEXT_REPETITIONS).joinToString(separator = MARQUEE_LABEL_TEXT_SEPARATOR) { labelText }

    private fun buildTitle(model: TeaserToiMiddleModel): TeaserToiMiddleView.Layout.Title =
        TeaserToiMiddleView.Layout.Title(
            text = formatTitle(model),
        )

    @VisibleForTesting
    internal fun formatTitle(model: TeaserToiMiddleModel): String =
        htmlTextFormatter.format(model.title)

    private fun selectLayout(hasMarquee: Boolean, isSport: Boolean, model: TeaserToiMiddleModel): TeaserLabelView.Layout {
        // The marquee takes precedence over sport. When a marquee exists, the label is hidden
        // because the marquee already shows model.label.
        return when {
            hasMarquee -> emptyLayout()
            // A sport teaser starts with the provider's empty layout until updateSport publishes a
            // real label.
            isSport -> sportTeaserLabelLayoutProvider.emptyLayout()
            else -> buildLabelLayout(model)
        }
    }

    private fun buildLabelLayout(model: TeaserToiMiddleModel): TeaserLabelView.Layout {
        val accentColor = parseAccentColor(model.accentColorHex)
        val labelText = getLabelText(model)
        // Visibility depends on the formatted text, so a label that formats to blank is hidden.
        val isVisible = hasLabelText(labelText)

        return TeaserLabelView.Layout(
            backgroundColor = accentColor,
            isVisible = isVisible,
            text = labelText,
            textColorResId = R.color.text_primary,
        )
    }

    @VisibleForTesting
    internal fun parseAccentColor(accentColorHex: String?): Color =
        accentColorHex?.toUiColor() ?: Color.Res(R.color.teaser_accent_default)

    @VisibleForTesting
    internal fun getLabelText(model: TeaserToiMiddleModel): String? = model.label?.run { htmlTextFormatter.format(this) }

    @VisibleForTesting
    internal fun hasLabelText(labelText: String?): Boolean = !labelText.isNullOrBlank()

    /**
     * True exactly when buildMarquee produced a marquee. Reading layout here forces its lazy
     * build.
     */
    private fun hasLabelLayout(): Boolean = layout.marquee != null

    /**
     * All fields are null or false. Both resetLabel and the marquee case publish this layout.
     */
    private fun emptyLayout(): TeaserLabelView.Layout = TeaserLabelView.Layout(
        backgroundColor = null,
        isVisible = false,
        text = null,
        textColorResId = null,
    )

    @VisibleForTesting
    internal fun createSportLiveViewModel(sportType: SportType): SportLiveEventMediumViewModel? =
        try {
            sportLiveEventMediumViewModelFactory.createViewModel(sportType)
        } catch (e: UnsupportedSportTypeException) {
            null
        }

    @VisibleForTesting
    internal fun setSportLabel(sportEvent: SportEvent) =
        publishLabel(sportTeaserLabelLayoutProvider.layout(sportEvent = sportEvent))

    @VisibleForTesting
    fun publishLabel(labelLayout: TeaserLabelView.Layout) = layoutSubject.onNext(labelLayout)

    @VisibleForTesting
    internal fun updateSportViewModel(sportEvent: SportEvent) {
        sportViewModel?.bindEvent(sportEvent)
    }

    @VisibleForTesting
    internal fun resetLabel() = publishLabel(emptyLayout())

    @VisibleForTesting
    internal fun refreshSportViewModel() {
        // Does nothing when there is no sport view model.
        sportViewModel?.release()
    }

    private companion object {
        /**
         * Used with the separator by repeatLabelText to build the long marquee text.
         */
        private const val MARQUEE_LABEL_TEXT_REPETITIONS = 100
        private const val MARQUEE_LABEL_TEXT_SEPARATOR = "  +++  "

        fun createSportViewModel(model: TeaserToiMiddleViewModel): SportLiveEventMediumViewModel? {
            val sport = model.getSport()
            // The sportType is read again below with !!, which relies on it not changing between
            // the two reads.
            return if (sport?.sportType != null) {
                model.createSportLiveViewModel(
                    sportType = sport.sportType!!,
                )
            } else null
        }

        fun createLayout(model: TeaserToiMiddleViewModel): TeaserToiMiddleView.Layout =
            model.buildLayout(model.model)

        fun createLayoutSubject(model: TeaserToiMiddleViewModel): BehaviorSubject<TeaserLabelView.Layout> =
            BehaviorSubject.createDefault(
                model.selectLayout(
                    hasMarquee = model.hasLabelLayout(),
                    isSport = model.isSport(),
                    model = model.model,
                )
            )

        /**
         * True whenever a sport exists, even without a sportType. In that case isSport() is true
         * while sportViewModel is null.
         */
        fun hasSport(model: TeaserToiMiddleViewModel): Boolean = model.getSport() != null
    }
}
