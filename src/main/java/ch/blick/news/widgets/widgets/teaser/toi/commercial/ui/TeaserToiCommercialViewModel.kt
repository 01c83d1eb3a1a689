/*
 * Turns a TeaserToiCommercialModel into a render-ready layout and, when the model carries a video,
 * runs an embedded player alongside it. The layout, accent colour, subjects, disposables and
 * player view model are all lazy, so each is built once per instance on first access; building the
 * layout reads accentColor for bullet icons and the label background. The player view model is
 * made by a factory that is handed playerEventSubject, and this class subscribes to that subject
 * on the computation scheduler. A FirstFrame event pushes false into the visibility stream, while
 * an Error event resets the player and pushes true, so observers see visibility start at true,
 * drop on first frame and return on error or resetPlayer. refresh disposes those subscriptions and
 * releases the player.
 */
package ch.blick.news.widgets.widgets.teaser.toi.commercial.ui

import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.ui.Color
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.CommercialEditorialModel
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.CommercialPromoModel
import ch.blick.news.widgets.domain.entity.CommercialSponsoredModel
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiCommercialModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.toiplayer.domain.TeaserToiPlayerViewModelFactory
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerEvent
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerViewModel
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * View model for one commercial teaser; widgetEvents is the outward event channel that receives
 * click events, and model is the single source every layout value is derived from.
 */
class TeaserToiCommercialViewModel(
    private val computationScheduler: Scheduler,
    private val htmlFormatter: HtmlTextFormatter,
    override val model: TeaserToiCommercialModel,
    private val playerViewModelFactory: TeaserToiPlayerViewModelFactory,
    private val labelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEvents: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * True only when the model has a video; computed once, so later changes to model.video would
     * not be reflected.
     */
    private val enabled: Boolean by lazy {
        model.video != null
    }

    /**
     * Built on first access; because it reads accentColor through the bullet items and label, both
     * lazies resolve in the same pass.
     */
    val layout: TeaserToiCommercialView.Layout by lazy {
        buildLayout(model)
    }

    val accentColor: Color by lazy {
        parseAccentColor(model.accentColorHex)
    }

    /**
     * Holds the player event subscriptions created in buildPlayerViewModel and is disposed by
     * refresh.
     */
    private val disposables by lazy {
        newCompositeDisposable()
    }

    /**
     * Created with a default of true, so a new subscriber immediately receives the current
     * visibility, which starts as visible.
     */
    private val visibilitySubject: Subject<Boolean> by lazy {
        newBehaviorSubject()
    }

    /**
     * Passed to the player factory so the player can push its events here, where
     * subscribeToPlayerEvents picks them up.
     */
    private val playerEventSubject: Subject<TeaserToiPlayerEvent> by lazy {
        newPublishSubject()
    }

    /**
     * Null when the model has no video; the first access also wires up the player event
     * subscriptions as a side effect.
     */
    val playerViewModel: TeaserToiPlayerViewModel? by lazy {
        buildPlayerViewModel()
    }

    /**
     * Disposing first stops the error and first-frame handlers, so releasing the player cannot
     * feed further visibility changes back into this view model.
     */
    override fun refresh() {
        disposables.dispose()
        playerViewModel?.release()
    }

    /**
     * Sends a click event carrying this view model on the shared widget event subject.
     */
    fun emitClick() {
        widgetEvents.onNext(TeaserToiCommercialClickEvent(this))
    }

    /**
     * Exposed as an Observable so callers can subscribe but not emit.
     */
    fun observeVisibility(): Observable<Boolean> = visibilitySubject

    @VisibleForTesting
    fun emitVisible() = visibilitySubject.onNext(true)

    @VisibleForTesting
    fun emitHidden() = visibilitySubject.onNext(false)

    /**
     * False when there is no player, that is, when the model has no video.
     */
    fun isPlayerPlaying(): Boolean = playerViewModel?.isPlaying ?: false

    fun isEnabled(): Boolean = enabled

    fun stopPlayer() {
        playerViewModel?.stop()
    }

    /**
     * Resets the player and marks the content visible again; also used as the handler for player
     * errors.
     */
    fun resetPlayer() {
        playerViewModel?.reset()
        emitVisible()
    }

    /**
     * Bullet points are built before the subtitle because subtitle visibility depends on them, and
     * the border shows when either is visible. isCommercial yields null only for a null commercial
     * model, which falls back to false. Example: COMPACT maps to ONE_BY_ONE, and the image is then
     * requested at ImageRatio.ONE_ONE.
     */
    private fun buildLayout(model: TeaserToiCommercialModel): TeaserToiCommercialView.Layout {
        val aspectRatio = toAspectRatio(model.layoutTemplate)
        val bulletPoints = createBulletPointsLayout(model)
        val subtitle = createSubtitleLayout(bulletPoints, model)
        return TeaserToiCommercialView.Layout(
            aspectRatio = aspectRatio,
            badge = createBadgeLayout(model.commercialModel),
            bulletPoints = bulletPoints,
            catchword = createCatchwordLayout(model),
            imageSource = createLayoutImage(aspectRatio, model.imageModel),
            isCommercialBarrierSpaceVisible = isCommercial(model.commercialModel) ?: false,
            isVideoVisible = hasVideoContent(model.video),
            label = createLabelLayout(model),
            sponsored = createSponsoredLayout(model.commercialModel),
            subtitle = subtitle,
            title = createTitleLayout(model),
            videoDurationLabel = createVideoDurationLabelLayout(model),
            isBorderVisible = hasSubtitleOrBullets(
                isBulletsVisible = bulletPoints.isVisible,
                hasSubtitleText = subtitle.isVisible
            )
        )
    }

    private fun createTitleLayout(
        model: TeaserToiCommercialModel
    ) = TeaserToiCommercialView.Layout.Title(
        text = getTitleText(model),
        textAppearanceResId = getTitleStyleRes(model.layoutTemplate)
    )

    /**
     * Visible when there is non-blank text or a logo, so a plus article with no catchword text
     * still shows the catchword row with its logo when subscriptions are enabled.
     */
    private fun createCatchwordLayout(model: TeaserToiCommercialModel): TeaserToiCommercialView.Layout.Catchword {
        val logo = createCatchwordLogo(model)
        val text = getCatchwordText(model)
        return TeaserToiCommercialView.Layout.Catchword(
            isVisible = hasCatchword(
                logo = logo,
                text = text
            ),
            logo = logo,
            text = text
        )
    }

    /**
     * Visibility checks the raw list before formatting, so a non-empty list whose strings are
     * blank still counts as visible.
     */
    private fun createBulletPointsLayout(model: TeaserToiCommercialModel): TeaserToiCommercialView.Layout.BulletPoints {
        return TeaserToiCommercialView.Layout.BulletPoints(
            isVisible = hasBulletPoints(model.bulletPoints),
            items = getBulletPointItems(model)
        )
    }

    /**
     * Every item uses the accent colour for its icon, and all but the last get a bottom spacing;
     * with three points, indices 0 and 1 get the space and index 2 gets null.
     */
    private fun createBulletPointItems(bulletPoints: List<String>): List<TeaserToiCommercialView.Layout.BulletPoints.Item> {
        return bulletPoints.mapIndexed { index, text ->
            TeaserToiCommercialView.Layout.BulletPoints.Item(
                iconColor = accentColor,
                marginBottomResId = getBulletPointMargin(
                    isLast = isLastBulletPoint(
                        index = index,
                        size = bulletPoints.size
                    )
                ),
                text = text
            )
        }
    }

    /**
     * The subtitle is hidden whenever bullet points are visible, so bullets take precedence; with
     * no bullets, a non-blank subtitle is shown.
     */
    private fun createSubtitleLayout(
        bulletPoints: TeaserToiCommercialView.Layout.BulletPoints,
        model: TeaserToiCommercialModel
    ): TeaserToiCommercialView.Layout.Subtitle {
        val text = getSubtitleText(model)
        return TeaserToiCommercialView.Layout.Subtitle(
            isVisible = isSubtitleVisible(
                isBulletPointsVisible = bulletPoints.isVisible,
                subtitleText = text
            ),
            text = text
        )
    }

    private fun createLabelLayout(model: TeaserToiCommercialModel): TeaserLabelView.Layout {
        val text = getLabelText(model)
        return TeaserLabelView.Layout(
            backgroundColor = accentColor,
            isVisible = hasLabel(labelText = text),
            text = text,
            textColorResId = R.color.commercialTeaser__labelText
        )
    }

    /**
     * The dimension from getSponsoredLogoWidth is used here as the logo's end margin resource, and
     * the logo shows only when a logo image source could be built.
     */
    private fun createSponsoredLayout(commercialModel: CommercialModel): TeaserToiCommercialView.Layout.Sponsored {
        val logoSize = getSponsoredLogoWidth(commercialModel)
        val imageSource = getLogoImageSource(commercialModel)
        val isLogoVisible = hasLogo(logoImageSource = imageSource)

        val sponsoredText = getSponsoredText(commercialModel)
        return TeaserToiCommercialView.Layout.Sponsored(
            isLogoVisible = isLogoVisible,
            isTextVisible = hasSponsoredText(sponsoredText),
            logoMarginEndResId = logoSize,
            logoImageSource = imageSource,
            text = sponsoredText
        )
    }

    /**
     * Requests the teaser image at medium width in the ratio matching the layout aspect ratio.
     */
    @VisibleForTesting
    fun createLayoutImage(
        aspectRatio: TeaserToiCommercialView.Layout.AspectRatio,
        imageModel: ImageModel
    ): ImageSource = imageModel.toImageSource(
        ratio = toImageRatio(aspectRatio),
        width = ImageWidth.IMAGE_MEDIUM
    )

    private fun createBadgeLayout(commercialModel: CommercialModel): TeaserToiCommercialView.Layout.Badge {
        val text = getBadgeText(commercialModel)
        return TeaserToiCommercialView.Layout.Badge(
            isVisible = isBadgeVisible(badgeText = text),
            text = text
        )
    }

    private fun createVideoDurationLabelLayout(
        model: TeaserToiCommercialModel
    ): TeaserToiCommercialView.Layout.VideoDurationLabel {
        val label = getVideoLabelLayout(model)
        return TeaserToiCommercialView.Layout.VideoDurationLabel(
            isVisible = hasVideoLabel(label),
            layout = label
        )
    }

    /**
     * COMPACT gives a square image, BIG a three-by-four image.
     */
    @VisibleForTesting
    fun toAspectRatio(layoutTemplate: TeaserToiCommercialModel.LayoutTemplate): TeaserToiCommercialView.Layout.AspectRatio =
        when (layoutTemplate) {
            TeaserToiCommercialModel.LayoutTemplate.COMPACT -> TeaserToiCommercialView.Layout.AspectRatio.ONE_BY_ONE
            TeaserToiCommercialModel.LayoutTemplate.BIG -> TeaserToiCommercialView.Layout.AspectRatio.THREE_BY_FOUR
        }

    @VisibleForTesting
    fun getTitleText(model: TeaserToiCommercialModel): String =
        formatHtml(model.title)

    /**
     * COMPACT uses the smaller Header3 style, BIG the larger Header2.
     */
    @VisibleForTesting
    fun getTitleStyleRes(layoutTemplate: TeaserToiCommercialModel.LayoutTemplate): Int =
        when (layoutTemplate) {
            TeaserToiCommercialModel.LayoutTemplate.COMPACT -> R.style.Header3
            TeaserToiCommercialModel.LayoutTemplate.BIG -> R.style.Header2
        }

    @VisibleForTesting
    fun formatHtml(text: String): String = htmlFormatter.format(text)

    /**
     * Editorial content counts as non-commercial, sponsored and promo as commercial; null is
     * returned only for a null model.
     */
    @VisibleForTesting
    fun isCommercial(commercialModel: CommercialModel?): Boolean? =
        when (commercialModel) {
            is CommercialEditorialModel -> false
            is CommercialSponsoredModel -> true
            is CommercialPromoModel -> true
            null -> null
        }

    @VisibleForTesting
    fun getCatchwordText(model: TeaserToiCommercialModel): String? =
        model.catchword?.let(::formatHtml)

    /**
     * A logo is produced only for plus content while the subscription feature is enabled in the
     * static domain configuration; otherwise null.
     */
    @VisibleForTesting
    fun createCatchwordLogo(model: TeaserToiCommercialModel): TeaserToiCommercialView.Layout.Catchword.Logo? =
        if (model.isPlus && SubscriptionDomainConfiguration.isEnabled) {
            TeaserToiCommercialView.Layout.Catchword.Logo(
                R.drawable.ic_subscription_logo,
                R.dimen.commercialTeaser__catchwordLogoHeight
            )
        } else {
            null
        }

    @VisibleForTesting
    fun hasCatchword(
        logo: TeaserToiCommercialView.Layout.Catchword.Logo?,
        text: String?
    ) = !text.isNullOrBlank() || logo != null

    @VisibleForTesting
    fun isLastBulletPoint(
        index: Int,
        size: Int
    ): Boolean = index == size - 1

    @VisibleForTesting
    fun hasBulletPoints(bulletPoints: List<String>?): Boolean =
        !bulletPoints.isNullOrEmpty()

    /**
     * Each point is HTML-formatted before being wrapped into items; a null list yields an empty
     * list.
     */
    @VisibleForTesting
    fun getBulletPointItems(model: TeaserToiCommercialModel): List<TeaserToiCommercialView.Layout.BulletPoints.Item> =
        model.bulletPoints
            ?.map(::formatBulletPoint)
            ?.let(::createBulletPointItems)
            .orEmpty()

    /**
     * Null for the last item means it gets no bottom margin; the others get the standard bullet
     * spacing.
     */
    @DimenRes
    @VisibleForTesting
    fun getBulletPointMargin(isLast: Boolean): Int? =
        if (!isLast) {
            R.dimen.commercialTeaser__bulletPointSpace
        } else {
            null
        }

    @VisibleForTesting
    fun hasSubtitleOrBullets(
        isBulletsVisible: Boolean,
        hasSubtitleText: Boolean
    ): Boolean = isBulletsVisible || hasSubtitleText

    @VisibleForTesting
    fun formatBulletPoint(bulletPoint: String): String = formatHtml(bulletPoint)

    /**
     * Example: bullets visible with subtitle text present gives false; no bullets with subtitle
     * text of only spaces also gives false.
     */
    @VisibleForTesting
    fun isSubtitleVisible(
        isBulletPointsVisible: Boolean,
        subtitleText: String?
    ): Boolean = !isBulletPointsVisible &&
        !subtitleText.isNullOrBlank()

    /**
     * Only promo models produce badge text; the labels of editorial and sponsored models go to the
     * sponsored text instead.
     */
    @VisibleForTesting
    fun getBadgeText(commercialModel: CommercialModel): String? =
        when (commercialModel) {
            is CommercialEditorialModel -> null
            is CommercialSponsoredModel -> null
            is CommercialPromoModel -> commercialModel.label
        }

    @VisibleForTesting
    fun isBadgeVisible(
        badgeText: String?
    ): Boolean = !badgeText.isNullOrBlank()

    @VisibleForTesting
    fun getSponsoredText(commercialModel: CommercialModel): String? =
        when (commercialModel) {
            is CommercialEditorialModel -> commercialModel.label
            is CommercialSponsoredModel -> commercialModel.label
            is CommercialPromoModel -> null
        }

    @VisibleForTesting
    fun hasSponsoredText(
        sponsoredText: String?
    ): Boolean = !sponsoredText.isNullOrBlank()

    @VisibleForTesting
    fun getLogoImageSource(commercialModel: CommercialModel): ImageSource? =
        getImageModel(commercialModel)?.let(::createLogoImageSource)

    /**
     * Editorial models use their own dimension; sponsored and promo share the same one.
     */
    @DimenRes
    @VisibleForTesting
    fun getSponsoredLogoWidth(commercialModel: CommercialModel): Int =
        when (commercialModel) {
            is CommercialEditorialModel -> R.dimen.commercialTeaser__sponsoredLogoEditorialWidth
            is CommercialSponsoredModel -> R.dimen.commercialTeaser__sponsoredLogoWidth
            is CommercialPromoModel -> R.dimen.commercialTeaser__sponsoredLogoWidth
        }

    @VisibleForTesting
    fun hasLogo(logoImageSource: ImageSource?): Boolean =
        logoImageSource != null

    /**
     * Promo models and null return null, so a promo teaser never shows a sponsor logo.
     */
    @VisibleForTesting
    fun getImageModel(commercialModel: CommercialModel?): ImageModel? =
        when (commercialModel) {
            is CommercialEditorialModel -> commercialModel.logoImageModel
            is CommercialSponsoredModel -> commercialModel.logoImageModel
            else -> null
        }

    /**
     * Logos are requested with ImageRatio.FREE at LOGO_BIG width rather than the teaser's own
     * aspect ratio.
     */
    @VisibleForTesting
    fun createLogoImageSource(imageModel: ImageModel): ImageSource =
        imageModel.toImageSource(
            ratio = ImageRatio.FREE,
            width = ImageWidth.LOGO_BIG
        )

    @VisibleForTesting
    fun getSubtitleText(model: TeaserToiCommercialModel): String? =
        model.subtitle?.let { formatHtml(it) }

    @VisibleForTesting
    fun hasLabel(
        labelText: String?
    ): Boolean = !labelText.isNullOrBlank()

    @VisibleForTesting
    fun getLabelText(model: TeaserToiCommercialModel): String? =
        model.label?.let(::formatHtml)

    /**
     * Returns null when the model has no video label; otherwise the provider builds the layout
     * from the target content type and the label's duration.
     */
    @VisibleForTesting
    fun getVideoLabelLayout(
        model: TeaserToiCommercialModel
    ): VideoDurationLabelTextView.Layout? =
        model.videoLabel?.let { videoLabel ->
            createVideoLabelLayout(
                targetContentType = model.targetContentType,
                videoLabel = videoLabel
            )
        }

    @VisibleForTesting
    fun hasVideoLabel(
        layout: VideoDurationLabelTextView.Layout?
    ): Boolean = layout != null

    /**
     * A null hex string falls back to the primary colour resource.
     */
    @VisibleForTesting
    fun parseAccentColor(accentColorHex: String?): Color =
        accentColorHex?.toUiColor() ?: Color.Res(R.color.primary)

    @VisibleForTesting
    fun toImageRatio(aspectRatio: TeaserToiCommercialView.Layout.AspectRatio): ImageRatio =
        when (aspectRatio) {
            TeaserToiCommercialView.Layout.AspectRatio.ONE_BY_ONE -> ImageRatio.ONE_ONE
            TeaserToiCommercialView.Layout.AspectRatio.THREE_BY_FOUR -> ImageRatio.THREE_BY_FOUR
        }

    @VisibleForTesting
    fun createVideoLabelLayout(
        targetContentType: TargetContentType,
        videoLabel: TeaserToiCommercialModel.VideoLabel
    ): VideoDurationLabelTextView.Layout =
        labelLayoutProvider.createLabelLayout(
            targetContentType = targetContentType,
            videoDuration = videoLabel.videoDuration
        )

    @VisibleForTesting
    fun hasVideoContent(video: TeaserToiCommercialModel.Video?): Boolean =
        video != null

    /**
     * Returns null without subscribing when there is no video; the subscription is added to
     * disposables so refresh can end it.
     */
    private fun buildPlayerViewModel(): TeaserToiPlayerViewModel? {
        val video = model.video ?: return null
        val viewModel = createPlayerFromVideo(video)
        subscribeToPlayerEvents(observePlayerEvents()).addTo(disposables)
        return viewModel
    }

    /**
     * Both filters share the same source, so each event reaches only the handler for its type;
     * stream errors are logged through Timber. Returning one composite lets the caller dispose
     * both subscriptions together.
     */
    @VisibleForTesting
    fun subscribeToPlayerEvents(events: Observable<TeaserToiPlayerEvent>): Disposable {
        val disposable = CompositeDisposable()
        events
            .ofType(TeaserToiPlayerEvent.Error::class.java)
            .subscribe(::onPlayerError, Timber::e)
            .addTo(disposable)
        events
            .ofType(TeaserToiPlayerEvent.FirstFrame::class.java)
            .subscribe(::onFirstFrame, Timber::e)
            .addTo(disposable)
        return disposable
    }

    /**
     * The first rendered frame hides the teaser content so the video shows through.
     */
    private fun onFirstFrame(frame: TeaserToiPlayerEvent.FirstFrame) {
        emitHidden()
    }

    /**
     * Any player error resets the player, which also makes the content visible again.
     */
    private fun onPlayerError(error: TeaserToiPlayerEvent.Error) {
        resetPlayer()
    }

    /**
     * The factory receives playerEventSubject so the player's events flow back into this view
     * model.
     */
    private fun createPlayerFromVideo(video: TeaserToiCommercialModel.Video) =
        playerViewModelFactory.createViewModel(
            eventSubject = playerEventSubject,
            jwVideoId = video.jwVideoId,
            videoDuration = video.videoDuration
        )

    /**
     * Handlers run on the computation scheduler, so visibility values are emitted from that
     * thread, not from the player's own thread.
     */
    private fun observePlayerEvents(): Observable<TeaserToiPlayerEvent> =
        playerEventSubject.observeOn(computationScheduler)

    companion object {

        // Defaults to true so visibility starts as shown before any player event arrives.
        private fun newBehaviorSubject(): BehaviorSubject<Boolean> =
            BehaviorSubject.createDefault(true)

        private fun newPublishSubject() =
            PublishSubject.create<TeaserToiPlayerEvent>()

        private fun newCompositeDisposable() =
            CompositeDisposable()
    }
}
