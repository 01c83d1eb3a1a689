/*
 * Turns a TeaserToiModel into the display state of a teaser card: a Layout built once on first
 * access, plus streams for the label, footer, bottom gradient and a playback flag that the view
 * observes. The footer starts as a placeholder picked from the teaser Type and is later replaced
 * by ticker posts through updateTicker or by the sport footer through showSportFooter; the
 * gradient is derived from footer visibility. Sport events update the label and a nested sport
 * view model. A lazily built player shares playbackEventSubject, whose error and first-frame
 * events drive the playback flag, and clicks go to widgetEventSubject.
 */
package ch.blick.news.widgets.widgets.teaser.toi.ui

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.base.ui.Color
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.ui.contract.api.SportLiveEventLargeViewModelFactory
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView.FooterLayout
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView.GradientBottom
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView.Layout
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
import java.util.Date
import timber.log.Timber

/**
 * Most state is lazy, so type, layout, accentColor and the subjects are computed from model on
 * first read; this class writes to widgetEventSubject only in emitClickEvent.
 */
class TeaserToiViewModel(
    private val computationScheduler: Scheduler,
    private val dateFormatter: WidgetDateFormatter,
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TeaserToiModel,
    private val sportLiveEventLargeViewModelFactory: SportLiveEventLargeViewModelFactory,
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider,
    private val teaserToiPlayerViewModelFactory: TeaserToiPlayerViewModelFactory,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Null when the model has no sport or its sport has no sportType; otherwise built once by the
     * factory, then fed events through updateSportViewModel and shown through showSportFooter.
     */
    val sportViewModel: SportLiveEventLargeViewModel? by lazy {
        model
            .sport
            ?.let { sportModel -> sportModel.sportType?.let(sportLiveEventLargeViewModelFactory::createViewModel) }
    }

    // Creating the player also starts listening to its playback events.
    val playerViewModel: TeaserToiPlayerViewModel? by lazy {
        // The also block runs even when model.video is null, so the subscription to
        // playbackEventSubject is made on first read in either case; it is added to
        // footerObservableDisposables, which refresh disposes.
        model.video?.let(::createVideoPlayer).also {
            subscribeToPlayerEvents(playbackEventSubject).addTo(footerObservableDisposables)
        }
    }

    /**
     * Holds only the player-event subscription; disposing it stops the error and first-frame
     * handling.
     */
    private val footerObservableDisposables by lazy { CompositeDisposable() }

    /**
     * Starts with an empty, hidden label for sport teasers and a badge-derived label otherwise; as
     * a BehaviorSubject it replays the latest layout to each new subscriber until showSportLabel
     * replaces it.
     */
    private val labelSubject by lazy { BehaviorSubject.createDefault(selectLabelLayout(model.badge, isSportValue)) }

    /**
     * Starts true; emitPlaybackFalse sets it false on the player's first frame and resetPlayer
     * sets it back to true.
     */
    private val playbackSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    /**
     * Passed to the player factory as its event sink; within this class only
     * subscribeToPlayerEvents reads it.
     */
    private val playbackEventSubject: Subject<TeaserToiPlayerEvent> by lazy { PublishSubject.create<TeaserToiPlayerEvent>() }

    /**
     * The initial value depends on type, so reading this forces type and the model's immersive
     * flag; later values come from updateTicker, showSportFooter and showPlaceholder.
     */
    val footerSubject: BehaviorSubject<FooterLayout> by lazy { BehaviorSubject.createDefault(createPlaceholderFooter(type)) }

    /**
     * These getters expose the subjects as plain Observables, so the view can subscribe but not
     * emit.
     */
    val labelObservable: Observable<TeaserLabelView.Layout> get() = labelSubject

    val playbackObservable: Observable<Boolean> get() = playbackSubject

    val footerObservable: Observable<FooterLayout> get() = footerSubject

    val hasVideo: Boolean by lazy { model.video != null }

    /**
     * A new chain is built on each read; because footerSubject replays its latest value, each
     * subscriber at once gets the gradient for the current footer, for example WITHOUT_FOOTER for
     * the Default placeholder.
     */
    val gradientBottomObservable: Observable<GradientBottom>
        get() = footerSubject
            .map(FooterLayout::isVisible)
            .map(::getGradientBottom)

    /**
     * Used both to choose the starting label and to set isGradientTopVisible in the layout.
     */
    val isSportValue: Boolean by lazy { model.sport != null }

    /**
     * Computed once; later sport or ticker updates never rebuild it, they only reach the label and
     * footer streams.
     */
    val layout: Layout by lazy { createLayout(model) }

    /**
     * Fixes which placeholder footer the footer stream starts with.
     */
    val type: Type by lazy { createType(model) }

    /**
     * Reading this builds the player on first access; it is false when there is no video or the
     * player does not report playing.
     */
    val isPlayerPlaying: Boolean get() = playerViewModel?.isPlaying == true

    val headline: String? get() = model.title

    val description: String? get() = model.aureusOfferId

    /**
     * Shared by the teaser label background, bullet point icons and ticker items; black when the
     * hex is null or does not convert.
     */
    val accentColor: Color by lazy { parseAccentColor(model.accentColorHex) }

    private val isImmersiveLayout: Boolean get() = isImmersive(model)

    /**
     * Replaces whatever footer is shown with a ticker footer built from the first two posts; an
     * empty list emits a hidden, zero-height footer with no position.
     */
    fun updateTicker(posts: List<TickerPost>) {
        footerSubject.onNext(createSolvoLin(posts))
    }

    /**
     * The label changes first, then the sport view model; when sportViewModel is null only the
     * label changes.
     */
    fun updateSport(sportEvent: SportEvent) {
        showSportLabel(sportEvent)
        updateSportViewModel(sportEvent)
    }

    /**
     * Like the other player methods, this builds the player on first use; with no video it does
     * nothing.
     */
    fun pausePlayer() {
        playerViewModel?.stop()
    }

    fun resetPlayer() {
        // After a first frame the playback flag is false, so reset alone would leave it there;
        // true is emitted again here.
        playerViewModel?.reset()
        emitPlaybackTrue()
    }

    /**
     * Disposing the composite ends the player-event subscription before play is requested, so
     * after this the Error and FirstFrame handlers no longer run.
     */
    override fun refresh() {
        footerObservableDisposables.dispose()
        playerViewModel?.play()
    }

    /**
     * Unlike the initial placeholder, which can reserve a fixed height for sport and ticker
     * teasers, this always hides the footer with zero height and no position.
     */
    fun showPlaceholder() {
        emitFooterLayout(
            FooterLayout.PlaceHolder(
                height = FooterLayout.Height.Zero,
                isVisible = false,
                position = createFooterPosition(
                    isFooterVisible = false,
                    isImmersive = isImmersiveLayout
                )
            )
        )
    }

    /**
     * Each emit helper pushes straight into its subject with no checks; calls coming from the
     * player-event handlers run on the computation scheduler.
     */
    @VisibleForTesting
    fun emitPlaybackTrue() {
        playbackSubject.onNext(true)
    }

    @VisibleForTesting
    fun emitPlaybackFalse() {
        playbackSubject.onNext(false)
    }

    @VisibleForTesting
    fun emitLabelLayout(layout: TeaserLabelView.Layout) {
        labelSubject.onNext(layout)
    }

    /**
     * The label becomes whatever the provider returns for this event, replacing the badge or empty
     * label set at start.
     */
    @VisibleForTesting
    fun showSportLabel(sportEvent: SportEvent) {
        emitLabelLayout(
            sportTeaserLabelLayoutProvider.layout(
                sportEvent = sportEvent
            )
        )
    }

    /**
     * Both subscriptions share one observeOn step, so handlers run on computationScheduler and the
     * playback subject emits there; stream errors are logged through Timber. An Error resets the
     * player and sets playback to true, a FirstFrame sets it to false, and other event types are
     * not handled. The returned composite lets the caller dispose both at once.
     */
    @VisibleForTesting
    fun subscribeToPlayerEvents(events: Observable<TeaserToiPlayerEvent>): Disposable {
        val disposables = CompositeDisposable()
        events
            .observeOn(computationScheduler)
            .run {
                ofType(TeaserToiPlayerEvent.Error::class.java)
                    .subscribe({ resetPlayer() }, Timber::e)
                    .addTo(disposables)
                ofType(TeaserToiPlayerEvent.FirstFrame::class.java)
                    .subscribe({ emitPlaybackFalse() }, Timber::e)
                    .addTo(disposables)
            }
        return disposables
    }

    @VisibleForTesting
    fun emitFooterLayout(footerLayout: FooterLayout) {
        footerSubject.onNext(footerLayout)
    }

    /**
     * For size 3 only index 2 is last; for size 0 no index matches.
     */
    @VisibleForTesting
    fun isLastIndex(index: Int, size: Int): Boolean = index == size - 1

    @VisibleForTesting
    fun updateSportViewModel(sportEvent: SportEvent) {
        sportViewModel?.bindEvent(sportEvent)
    }

    /**
     * Emits nothing when there is no sport view model; otherwise a visible, wrap-content sport
     * footer whose position follows the immersive flag.
     */
    fun showSportFooter() {
        sportViewModel?.let { sportViewModel ->
            createSportFooter(
                sportLiveEventLargeViewModel = sportViewModel
            ).run(::emitFooterLayout)
        }
    }

    /**
     * The event carries this whole view model, so receivers read the model and state from it.
     */
    fun emitClickEvent() {
        TeaserToiClickEvent(
            viewModel = this
        ).run(widgetEventSubject::onNext)
    }

    /**
     * The player receives playbackEventSubject, so its events flow back into
     * subscribeToPlayerEvents.
     */
    private fun createVideoPlayer(video: TeaserToiModel.Video) =
        teaserToiPlayerViewModelFactory.createViewModel(
            eventSubject = playbackEventSubject,
            jwVideoId = video.jwVideoId,
            videoDuration = video.videoDuration
        )

    /**
     * A Ticker type needs a non-null ralraFenId and no sport; anything else is Default, which
     * keeps the initial footer hidden.
     */
    @VisibleForTesting
    fun createType(model: TeaserToiModel): Type = when {
        // Sport takes precedence when a model has both a sport and a ralraFenId.
        model.sport != null -> Type.Sport(model.sport!!)
        model.ralraFenId != null -> Type.Ticker(model.ralraFenId!!)
        else -> Type.Default
    }

    /**
     * Background comes from the badge hex with a black fallback; the label shows only when the
     * formatted badge text is not blank, and a live badge gets a blinking dot icon.
     */
    private fun createBadgeLabelLayout(badge: TeaserToiModel.Badge?): TeaserLabelView.Layout {
        val color = parseColor(badge?.backgroundColorHex)
        val text = getBadgeText(badge)
        return TeaserLabelView.Layout(
            backgroundColor = color,
            icon = getBadgeIcon(badge),
            isVisible = hasBadgeText(text),
            text = text,
            textColorResId = R.color.whiteFix
        )
    }

    /**
     * Used for sport teasers, so no badge shows until showSportLabel emits a sport label.
     */
    @VisibleForTesting
    fun createEmptyLabelLayout(): TeaserLabelView.Layout = TeaserLabelView.Layout(
        backgroundColor = null,
        icon = null,
        isVisible = false,
        text = null,
        textColorResId = null
    )

    private fun createSportFooter(sportLiveEventLargeViewModel: SportLiveEventLargeViewModel) =
        FooterLayout.Sport(
            height = FooterLayout.Height.WrapContent,
            isVisible = true,
            position = createFooterPosition(
                isFooterVisible = true,
                isImmersive = isImmersiveLayout
            ),
            sportLiveEventLargeViewModel = sportLiveEventLargeViewModel
        )

    /**
     * Default type yields a hidden, zero-height placeholder with null position; Sport and Ticker
     * reserve height352 and a position until a later footer emission replaces it.
     */
    private fun createPlaceholderFooter(type: Type): FooterLayout {
        val isFooterVisible = isFooterVisibleForType(type)
        return FooterLayout.PlaceHolder(
            height = createPlaceholderHeight(isFooterVisible),
            isVisible = isFooterVisible,
            position = createFooterPosition(
                isFooterVisible = isFooterVisible,
                isImmersive = isImmersiveLayout,
            )
        )
    }

    /**
     * Example: three posts are cut to two, giving items padded margin25 then margin8, a visible
     * footer with WrapContent height, and BELOW_MEDIA when immersive or OVER_MEDIA_BOTTOM
     * otherwise.
     */
    private fun createSolvoLin(posts: List<TickerPost>): FooterLayout.SolvoLin {
        val items = createTickerItems(posts.take(2))
        val isVisible = hasTickerItems(items)

        return FooterLayout.SolvoLin(
            height = createFooterHeight(isFooterVisible = isVisible),
            isVisible = isVisible,
            items = items,
            position = createFooterPosition(
                isFooterVisible = isVisible,
                isImmersive = isImmersiveLayout,
            )
        )
    }

    /**
     * Reads accentColor, so building the first item forces its lazy parse if nothing has yet.
     */
    private fun createTickerItem(isLast: Boolean, post: TickerPost) =
        FooterLayout.SolvoLin.Item(
            accentColor = accentColor,
            formattedDate = formatPublishedDate(post.publishedDate),
            paddingBottomResId = getTickerSpacing(isLast),
            title = cleanTitle(post.title)
        )

    /**
     * Immersive teasers use a 5:8 image ratio and R.dimen.margin top spacing, others 3:4 and
     * margin24. The subtitle is worked out after the bullet points because it hides when they
     * show, and the barrier space shows when either of them does.
     */
    private fun createLayout(model: TeaserToiModel): Layout {
        val bulletPointsLayout = createBulletPoints(model)
        val isImmersive = isImmersive(model)
        val mediaRatio: Layout.MediaRatio = createMediaRatio(isImmersive)
        val subtitleLayout = createSubtitle(bulletPointsLayout, model)
        return Layout(
            backgroundColorResId = getVideoBackground(model.video),
            bulletPoints = bulletPointsLayout,
            catchword = createCatchwordLayout(model),
            guidelineTopMarginResId = getMediaSpacing(isImmersive),
            imageSource = createScaledImageSource(model.imageModel, mediaRatio),
            isBarrierSpaceVisible = isContentVisible(bulletPointsLayout.isVisible, subtitleLayout.isVisible),
            isGradientTopVisible = isSportLayout(isSportValue),
            label = createTeaserLabelLayout(model),
            mediaRatio = mediaRatio,
            pictureOverPicture = createPictureOverPicture(model.pictureOverPicture),
            subtitle = subtitleLayout,
            title = getTitleText(model),
            video = createVideoLayout(model.video),
            videoDurationLabel = createVideoDurationLabel(model)
        )
    }

    private fun createCatchwordLayout(model: TeaserToiModel): Layout.Catchword {
        val catchwordText = getCatchwordText(model)
        val logo = createCatchwordLogo(model)
        return Layout.Catchword(
            isVisible = hasCatchword(logo = logo, catchwordText = catchwordText),
            logo = logo,
            text = catchwordText
        )
    }

    /**
     * Example: blank text with a plus logo is still visible; null text and no logo hide the
     * catchword.
     */
    @VisibleForTesting
    fun hasCatchword(logo: Layout.Catchword.Logo?, catchwordText: String?) =
        !catchwordText.isNullOrBlank() || logo != null

    /**
     * The logo needs both the model's isPlus flag and SubscriptionDomainConfiguration.isEnabled;
     * either one false gives no logo.
     */
    @VisibleForTesting
    fun createCatchwordLogo(model: TeaserToiModel) =
        model.run {
            if (isPlus && SubscriptionDomainConfiguration.isEnabled)
                Layout.Catchword.Logo(
                    drawableResId = R.drawable.ic_plus_tag,
                    heightResId = R.dimen.iconTagHeight
                )
            else
                null
        }

    @VisibleForTesting
    fun getCatchwordText(model: TeaserToiModel) = model.catchword?.let(htmlTextFormatter::format)

    /**
     * No video gives a hidden layout with null aspect ratio and area; a live stream gives
     * SIXTEEN_BY_NINE within content, a seconds duration UNSET over the full view.
     */
    private fun createVideoLayout(video: TeaserToiModel.Video?): Layout.Video {
        val isVideoVisible = hasVideoModel(video)
        return Layout.Video(
            aspectRatio = createVideoAspectRatio(
                isVideoVisible = isVideoVisible,
                videoDuration = video?.videoDuration
            ),
            availableArea = createAvailableArea(
                isVideoVisible = isVideoVisible,
                videoDuration = video?.videoDuration
            ),
            isVisible = isVideoVisible
        )
    }

    /**
     * Visible whenever the model has one; even then its image source and position stay null if
     * those fields are null.
     */
    private fun createPictureOverPicture(pictureOverPicture: TeaserToiModel.PictureOverPicture?): Layout.PictureOverPicture {
        val isPictureOverPictureVisible = hasPictureOverPicture(pictureOverPicture)
        return Layout.PictureOverPicture(
            imageSource = createPictureOverPictureSource(
                imageModel = pictureOverPicture?.imageModel,
                isPictureOverPictureVisible = isPictureOverPictureVisible
            ),
            isVisible = isPictureOverPictureVisible,
            position = resolvePictureOverPicturePosition(
                isPictureOverPictureVisible = isPictureOverPictureVisible,
                position = pictureOverPicture?.position
            )
        )
    }

    private fun createBulletPoints(model: TeaserToiModel) = Layout.BulletPoints(
        isVisible = hasBulletPoints(model.bulletPoints),
        items = createBulletPointItems(model)
    )

    /**
     * Each text is formatted first, then given a margin; example: three bullets get margin12,
     * margin12, margin8. Null bullet points give an empty list.
     */
    @VisibleForTesting
    fun createBulletPointItems(model: TeaserToiModel): List<Layout.BulletPoints.Item> =
        model.bulletPoints
            ?.map(::cleanBulletPoint)
            ?.let(::mapBulletPointItems)
            ?: emptyList()

    @VisibleForTesting
    fun getTitleText(model: TeaserToiModel): String =
        htmlTextFormatter.format(model.title)

    @VisibleForTesting
    fun getSubtitle(model: TeaserToiModel): String? =
        model.subtitle?.let(htmlTextFormatter::format)

    private fun createSubtitle(bulletPointsLayout: Layout.BulletPoints, model: TeaserToiModel) =
        getSubtitle(model).let { subtitleText ->
            Layout.Subtitle(
                isVisible = hasSubtitle(
                    isBulletPointsVisible = bulletPointsLayout.isVisible,
                    subtitleText = subtitleText
                ),
                text = subtitleText
            )
        }

    /**
     * Bullet points win over the subtitle: when any bullet point shows, the subtitle hides even if
     * its text is set.
     */
    @VisibleForTesting
    fun hasSubtitle(isBulletPointsVisible: Boolean, subtitleText: String?) =
        !isBulletPointsVisible && !subtitleText.isNullOrBlank()

    /**
     * Picture-over-picture images are requested square at medium width, unlike the main image.
     */
    @VisibleForTesting
    fun toImageSourceOf(imageModel: ImageModel) = imageModel.toImageSource(
        ratio = ImageRatio.ONE_ONE,
        width = ImageWidth.IMAGE_MEDIUM
    )

    /**
     * Unlike the badge label, this one always uses accentColor as background and hides when the
     * formatted label text is blank.
     */
    private fun createTeaserLabelLayout(model: TeaserToiModel): TeaserLabelView.Layout {
        val text = getLabelText(model)
        return TeaserLabelView.Layout(
            backgroundColor = accentColor,
            isVisible = hasLabelText(text),
            text = text,
            textColorResId = R.color.whiteFix
        )
    }

    @VisibleForTesting
    fun getLabelText(model: TeaserToiModel): String? = model.label?.let(htmlTextFormatter::format)

    @VisibleForTesting
    fun hasLabelText(labelText: String?): Boolean = !labelText.isNullOrBlank()

    @VisibleForTesting
    fun getBadgeText(badge: TeaserToiModel.Badge?) = badge?.text?.let(htmlTextFormatter::format)

    @VisibleForTesting
    fun hasBadgeText(badgeText: String?): Boolean = !badgeText.isNullOrBlank()

    /**
     * Only a live stream gets a surfacePrimary background; seconds-based videos and no video stay
     * transparent.
     */
    @ColorRes
    @VisibleForTesting
    fun getVideoBackground(video: TeaserToiModel.Video?): Int {
        return when (video?.videoDuration) {
            is VideoDuration.LiveStream -> R.color.surfacePrimary
            else -> android.R.color.transparent
        }
    }

    @VisibleForTesting
    fun isContentVisible(isBulletPointsVisible: Boolean, isSubtitleVisible: Boolean): Boolean {
        return isBulletPointsVisible || isSubtitleVisible
    }

    /**
     * Null and empty lists both count as no bullet points.
     */
    @VisibleForTesting
    fun hasBulletPoints(bulletPoints: List<String>?) = !bulletPoints.isNullOrEmpty()

    @VisibleForTesting
    fun cleanBulletPoint(bulletPoint: String) = htmlTextFormatter.format(bulletPoint)

    private fun mapBulletPointItems(bulletPointTexts: List<String>) =
        bulletPointTexts.mapIndexed { index, bulletPoint ->
            Layout.BulletPoints.Item(
                iconColor = accentColor,
                marginBottomResId = isLastIndex(index, bulletPointTexts.size).getLastTickerSpacing(),
                text = bulletPoint
            )
        }

    @VisibleForTesting
    fun getBadgeIcon(badge: TeaserToiModel.Badge?): TeaserLabelView.Icon? {
        return when {
            badge?.isLive == true -> TeaserLabelView.Icon.DOT_WITH_BLINK_ANIMATION
            else -> null
        }
    }

    // Bottom margin of a bullet point; the last one gets a smaller margin.
    @DimenRes
    @VisibleForTesting
    fun Boolean.getLastTickerSpacing() = when (this) {
        true -> R.dimen.margin8
        false -> R.dimen.margin12
    }

    /**
     * Maps the layout ratio to the same-named image ratio for the main image request.
     */
    @VisibleForTesting
    fun toImageRatio(mediaRatio: Layout.MediaRatio) = when (mediaRatio) {
        Layout.MediaRatio.FIVE_BY_EIGHT -> ImageRatio.FIVE_BY_EIGHT
        Layout.MediaRatio.THREE_BY_FOUR -> ImageRatio.THREE_BY_FOUR
    }

    @VisibleForTesting
    fun createMediaRatio(isImmersive: Boolean): Layout.MediaRatio {
        return when (isImmersive) {
            true -> Layout.MediaRatio.FIVE_BY_EIGHT
            false -> Layout.MediaRatio.THREE_BY_FOUR
        }
    }

    /**
     * The main image is requested at big width, cropped to the ratio chosen from the immersive
     * flag.
     */
    @VisibleForTesting
    fun createScaledImageSource(imageModel: ImageModel, mediaRatio: Layout.MediaRatio) =
        imageModel.toImageSource(
            ratio = toImageRatio(mediaRatio),
            width = ImageWidth.IMAGE_BIG
        )

    @VisibleForTesting
    fun createVideoAspectRatio(
        isVideoVisible: Boolean,
        videoDuration: VideoDuration?
    ): Layout.Video.AspectRatio? = when {
        // Both the visibility flag and a duration are needed; otherwise the aspect ratio, like the
        // available area below, is null.
        isVideoVisible && videoDuration != null -> toVideoAspectRatio(videoDuration)
        else -> null
    }

    @VisibleForTesting
    fun toVideoAspectRatio(videoDuration: VideoDuration): Layout.Video.AspectRatio = when (videoDuration) {
        is VideoDuration.LiveStream -> Layout.Video.AspectRatio.SIXTEEN_BY_NINE
        is VideoDuration.Seconds -> Layout.Video.AspectRatio.UNSET
    }

    @VisibleForTesting
    fun createAvailableArea(
        isVideoVisible: Boolean,
        videoDuration: VideoDuration?
    ): Layout.Video.AvailableArea? = when {
        isVideoVisible && videoDuration != null ->
            toAvailableArea(videoDuration)
        else -> null
    }

    @VisibleForTesting
    fun toAvailableArea(videoDuration: VideoDuration): Layout.Video.AvailableArea = when (videoDuration) {
        is VideoDuration.LiveStream -> Layout.Video.AvailableArea.WITHIN_CONTENT
        is VideoDuration.Seconds -> Layout.Video.AvailableArea.FULL_VIEW
    }

    private fun createVideoDurationLabel(model: TeaserToiModel): Layout.VideoDurationLabel {
        val layout = createVideoDurationLabelLayout(model)
        return Layout.VideoDurationLabel(
            isVisible = hasVideoDurationLabel(layout),
            layout = layout
        )
    }

    /**
     * Null when there is no video label or no duration, which hides the duration label; the
     * provider also receives targetContentType.
     */
    @VisibleForTesting
    fun createVideoDurationLabelLayout(model: TeaserToiModel): VideoDurationLabelTextView.Layout? =
        model.videoLabel?.videoDuration?.let { duration ->
            videoDurationLabelLayoutProvider.createLabelLayout(model.targetContentType, duration)
        }

    @VisibleForTesting
    fun hasVideoDurationLabel(layout: VideoDurationLabelTextView.Layout?) = layout != null

    /**
     * Both parsers fall back to black when the hex is null or toUiColor yields null.
     */
    @VisibleForTesting
    fun parseAccentColor(accentColorHex: String?): Color =
        accentColorHex?.toUiColor() ?: Color.Res(R.color.black)

    @VisibleForTesting
    fun parseColor(colorHex: String?): Color =
        colorHex?.toUiColor() ?: Color.Res(R.color.black)

    private fun selectLabelLayout(badge: TeaserToiModel.Badge?, isSport: Boolean): TeaserLabelView.Layout =
        if (isSport) createEmptyLabelLayout() else createBadgeLabelLayout(badge)

    /**
     * The last post is found by comparing its index with lastIndex, so a single post counts as
     * last and gets margin8.
     */
    @VisibleForTesting
    fun createTickerItems(posts: List<TickerPost>) =
        posts.mapIndexed { index, post -> createTickerItem(posts.lastIndex == index, post) }

    /**
     * A null result from the formatter becomes an empty string, so each item carries text.
     */
    @VisibleForTesting
    fun formatPublishedDate(publishedDate: Date) = dateFormatter.formatWithPlaceholder(publishedDate) ?: ""

    @VisibleForTesting
    fun cleanTitle(title: String) = htmlTextFormatter.format(title)

    /**
     * A position exists only for a visible footer: immersive puts it below the media, otherwise
     * over the media bottom.
     */
    @VisibleForTesting
    fun createFooterPosition(isFooterVisible: Boolean, isImmersive: Boolean): FooterLayout.Position? =
        when (isFooterVisible) {
            true -> when (isImmersive) {
                true -> FooterLayout.Position.BELOW_MEDIA
                false -> FooterLayout.Position.OVER_MEDIA_BOTTOM
            }
            false -> null
        }

    @VisibleForTesting
    fun createFooterHeight(isFooterVisible: Boolean) = when (isFooterVisible) {
        true -> FooterLayout.Height.WrapContent
        false -> FooterLayout.Height.Zero
    }

    /**
     * Exhaustive over the sealed Type, so adding a type forces a choice here.
     */
    @VisibleForTesting
    fun isFooterVisibleForType(type: Type) = when (type) {
        is Type.Default -> false
        is Type.Sport -> true
        is Type.Ticker -> true
    }

    @VisibleForTesting
    fun hasTickerItems(items: List<FooterLayout.SolvoLin.Item>) = items.isNotEmpty()

    @VisibleForTesting
    fun isSportLayout(isSport: Boolean): Boolean = isSport

    @VisibleForTesting
    fun hasVideoModel(video: TeaserToiModel.Video?): Boolean = video != null

    @VisibleForTesting
    fun createPictureOverPictureSource(
        imageModel: ImageModel?,
        isPictureOverPictureVisible: Boolean
    ): ImageSource? {
        return when {
            isPictureOverPictureVisible && imageModel != null -> toImageSourceOf(imageModel)
            else -> null
        }
    }

    @VisibleForTesting
    fun hasPictureOverPicture(pictureOverPicture: TeaserToiModel.PictureOverPicture?) =
        pictureOverPicture != null

    @VisibleForTesting
    fun mapPictureOverPicturePosition(
        position: TeaserToiModel.PictureOverPicture.Position
    ): Layout.PictureOverPicture.Position = when (position) {
        TeaserToiModel.PictureOverPicture.Position.BOTTOM_LEFT -> Layout.PictureOverPicture.Position.BOTTOM_LEFT
        TeaserToiModel.PictureOverPicture.Position.BOTTOM_RIGHT -> Layout.PictureOverPicture.Position.BOTTOM_RIGHT
        TeaserToiModel.PictureOverPicture.Position.TOP_LEFT -> Layout.PictureOverPicture.Position.TOP_LEFT
        TeaserToiModel.PictureOverPicture.Position.TOP_RIGHT -> Layout.PictureOverPicture.Position.TOP_RIGHT
    }

    @VisibleForTesting
    fun resolvePictureOverPicturePosition(
        isPictureOverPictureVisible: Boolean,
        position: TeaserToiModel.PictureOverPicture.Position?
    ): Layout.PictureOverPicture.Position? {
        return when {
            isPictureOverPictureVisible && position != null -> mapPictureOverPicturePosition(position)
            else -> null
        }
    }

    /**
     * Used only for the initial placeholder; ticker footers get their height from
     * createFooterHeight instead.
     */
    @VisibleForTesting
    fun createPlaceholderHeight(isFooterVisible: Boolean) =
        when (isFooterVisible) {
            true -> FooterLayout.Height.ResId(R.dimen.height352)
            false -> FooterLayout.Height.Zero
        }

    /**
     * Ticker item padding is margin8 after the last item and margin25 between items, wider than
     * the bullet point margin12.
     */
    @DimenRes
    @VisibleForTesting
    fun getTickerSpacing(isLast: Boolean) = when (isLast) {
        true -> R.dimen.margin8
        false -> R.dimen.margin25
    }

    @VisibleForTesting
    fun isImmersive(model: TeaserToiModel): Boolean = model.isImmersive

    @DimenRes
    @VisibleForTesting
    fun getMediaSpacing(isImmersive: Boolean) =
        when (isImmersive) {
            true -> R.dimen.margin
            false -> R.dimen.margin24
        }

    /**
     * Driven by footer visibility through gradientBottomObservable.
     */
    @VisibleForTesting
    fun getGradientBottom(isFooterVisible: Boolean) = when (isFooterVisible) {
        true -> GradientBottom.WITH_FOOTER
        false -> GradientBottom.WITHOUT_FOOTER
    }

    companion object

    /**
     * One ticker entry; when it becomes a footer item its date is formatted and its title passed
     * through htmlTextFormatter.
     */
    data class TickerPost(
        val publishedDate: Date,
        val title: String
    )

    /**
     * Chosen once by createType; Sport and Ticker carry the model value that selected them,
     * Default carries nothing.
     */
    @VisibleForTesting
    sealed interface Type {
        data class Sport(val sport: TeaserToiModel.Sport) : Type
        data class Ticker(val ralraFenId: String) : Type
        object Default : Type
    }
}
