/*
 * Holds the display state of a video preview widget as Rx subjects and turns the view's calls into
 * outgoing events and actions. The show and prepare methods push visibility, loading, controls and
 * image values into BehaviorSubjects, which the view reads through the get...Observable methods
 * and which replay their latest value on subscribe. Clicks and errors go out on eventsObservable,
 * and start, prepare and remove instructions go out on actionsObservable. Media is fetched through
 * MediaRepository and the last result is cached in mediaModel, so later loads of the same video id
 * reuse it. Load subscriptions are held in a SerialDisposable and in loadDisposable, and dispose
 * releases both.
 */
package ch.blick.news.widgets.widgets.video.preview.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.base.util.optionalOf
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.seldato.data.media.MediaRepository
import ch.blick.news.seldato.model.MediaModel
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewContinueButtonClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewErrorEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewImageClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewPlayButtonClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewRestartButtonClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewVideoClickEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class VideoPreviewViewModel(
    private val mediaRepository: MediaRepository,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
) {

    companion object

    /**
     * A label is visible only when its text has a non-blank character; null, "" or " " give
     * isVisible false, but the layout still carries the text.
     */
    private fun createPlayButtonLabel(text: String?): VideoPreviewView.PlayButtonLabelLayout =
        VideoPreviewView.PlayButtonLabelLayout(!text.isNullOrBlank(), text)

    /**
     * Set only in loadMedia after a successful fetch; reused for a matching video id and read by
     * getCurrentMediaUrl.
     */
    private var mediaModel: MediaModel? = null
    /**
     * Subscription of the last prepareVideo load; removeVideoPreview and dispose cancel it.
     */
    private var loadDisposable: Disposable? = null

    // Actions
    private val actions: Subject<VideoPreviewViewModelAction> = PublishSubject.create()
    /**
     * Backed by a PublishSubject, so actions sent before the view subscribes are not replayed.
     */
    val actionsObservable: Observable<VideoPreviewViewModelAction>
        get() = actions

    // User actions and events
    private val events: Subject<VideoPreviewEvent> = PublishSubject.create()
    /**
     * Also a PublishSubject: events fired while nobody is subscribed are lost.
     */
    val eventsObservable: Observable<VideoPreviewEvent>
        get() = events

    /**
     * Setting a new subscription disposes the previous one, so only the latest loadVideoMedia
     * result reaches the image stream; once disposed, any later set is disposed at once.
     */
    private val disposables = SerialDisposable()

    // View model attributes
    private val imageSources: Subject<ImageSource> = BehaviorSubject.create()
    /**
     * These state subjects are created on first access and start at false, so a subscriber gets
     * false right away until a notify call changes it.
     */
    private val playingSubject: Lazy<Subject<Boolean>> = lazy { BehaviorSubject.createDefault(false) }
    private val loadingSubject: Lazy<Subject<Boolean>> = lazy { BehaviorSubject.createDefault(false) }
    private val visibleSubject: Lazy<Subject<Boolean>> = lazy { BehaviorSubject.createDefault(false) }
    /**
     * Typed as BehaviorSubject rather than Subject so isPlaying can read its current value
     * synchronously.
     */
    private val controlsSubject: Lazy<BehaviorSubject<Boolean>> = lazy { BehaviorSubject.createDefault(false) }
    private val playButtonLabelSubject: Lazy<Subject<VideoPreviewView.PlayButtonLabelLayout>> =
        lazy { BehaviorSubject.createDefault(createPlayButtonLabel(null)) }
    /**
     * Has no default, so subscribers receive nothing until setDurationLabel is called.
     */
    private val durationLabelSubject: Lazy<Subject<VideoDurationLabelTextView.Layout>> =
        lazy { BehaviorSubject.create<VideoDurationLabelTextView.Layout>() }

    /**
     * Passes false as the provider's first argument for every duration.
     */
    @VisibleForTesting
    fun createDurationLayout(videoDuration: VideoDuration): VideoDurationLabelTextView.Layout =
        videoDurationLabelLayoutProvider.createDurationLayout(false, videoDuration)

    /**
     * Emits image sources
     */
    fun getImageSourcesObservable(): Observable<ImageSource> = imageSources

    /**
     * The image subject has no default, and a late subscriber gets only the most recent image.
     */
    private fun setImageSource(imageSource: ImageSource) = imageSources.onNext(imageSource)

    /**
     * Emits values when play button visibility should change (Active == Pause button, Inactive == Play button)
     */
    fun getPlayingObservable(): Observable<Boolean> = playingSubject.value

    private fun notifyPlaying() {
        playingSubject.value.onNext(true)
    }

    private fun notifyNotPlaying() {
        playingSubject.value.onNext(false)
    }

    /**
     * Emits values when loading visibilities should change (Enabled == Show loader, Disabled == Hide loader)
     */
    fun getLoadingObservable(): Observable<Boolean> = loadingSubject.value

    private fun notifyLoading() {
        loadingSubject.value.onNext(true)
    }

    private fun notifyNotLoading() {
        loadingSubject.value.onNext(false)
    }

    /**
     * Emits values when visible states should change (Enabled == Show content, Disabled == Hide content)
     */
    fun getVisibleObservable(): Observable<Boolean> = visibleSubject.value

    private fun notifyVisible() {
        visibleSubject.value.onNext(true)
    }

    /**
     * Public, unlike the other setters; any later show or prepare call makes the content visible
     * again.
     */
    fun hideVisibleState() {
        visibleSubject.value.onNext(false)
    }

    /**
     * Emits values when controls should change (Enabled == show controls, Disabled == hide controls)
     */
    fun getControlsObservable(): Observable<Boolean> = controlsSubject.value

    private fun hideControls() {
        controlsSubject.value.onNext(false)
    }

    private fun notifyControls() {
        controlsSubject.value.onNext(true)
    }

    /**
     * Emits values when PlayButtonLabelLayout should change
     */
    fun getPlayButtonLabelsObservable(): Observable<VideoPreviewView.PlayButtonLabelLayout> =
        playButtonLabelSubject.value

    /**
     * Derived from the label subject, so it emits the default false on subscribe and then once per
     * setPlayButtonLabel call, repeats included.
     */
    fun getPlayButtonLabelVisibility(): Observable<Boolean> =
        getPlayButtonLabelsObservable().map { it.isVisible }

    /**
     * Emits values when visibility duration label should change
     */
    fun getDurationLabelsObservable(): Observable<VideoDurationLabelTextView.Layout> =
        durationLabelSubject.value

    /**
     * Nothing here ever offers resuming, so the resume prompt stays hidden.
     */
    fun getResumingVisibleObservable(): Observable<Boolean> = Observable.just(false)

    fun onContinueClicked() {
        events.onNext(VideoPreviewContinueButtonClickEvent)
    }

    /**
     * Both codes are passed on unchanged, and no state subject changes.
     */
    fun onError(errorType: Int, extraCode: Int) {
        events.onNext(VideoPreviewErrorEvent(errorType, extraCode))
    }

    /**
     * Called when the automatic play starts
     */
    fun onPlayClicked() {
        // Only emits StartVideoPreviewAction; the playing, loading and controls state stay as they
        // are.
        emitStartAction()
    }

    /**
     * Called when the eye-catcher is clicked
     */
    fun onPlayButtonClicked() {
        // Unlike onPlayClicked, this reports an event and sends no action.
        events.onNext(VideoPreviewPlayButtonClickEvent)
    }

    /**
     * Cancels the image load and the prepare load; the subjects are not completed, so current
     * subscribers stay attached.
     */
    fun dispose() {
        disposables.dispose()
        loadDisposable?.dispose()
    }

    /**
     * Order: content visible, image set with playing true, loader shown, controls hidden, then any
     * preview removed.
     */
    fun showImage(imageModel: ImageModel) {
        notifyVisible()

        showImageSource(imageModel)

        notifyLoading()
        hideControls()
        // Removing last also cancels a pending prepareVideo load, so it can no longer emit
        // PrepareVideoPreviewAction after the switch.
        removeVideoPreview()
    }

    /**
     * Same sequence as showImage, but the controls are shown and the loader is hidden.
     */
    fun showImageWithPlayControls(imageModel: ImageModel) {
        notifyVisible()

        showImageSource(imageModel)

        notifyControls()
        notifyNotLoading()
        removeVideoPreview()
    }

    /**
     * The image is pushed before playing becomes true, so subscribers see the new image first.
     */
    private fun showImageSource(imageModel: ImageModel) {
        setImageSource(createImageSource(imageModel))
        notifyPlaying()
    }

    /**
     * Every image uses the 16:9 ratio at medium width.
     */
    @VisibleForTesting
    fun createImageSource(imageModel: ImageModel): ImageSource =
        imageModel.toImageSource(ImageRatio.SIXTEEN_NINE, ImageWidth.IMAGE_MEDIUM)

    /**
     * @param videoId - provide as String. IDs can be shown as Integer or String, so we don't force to convert anything.
     * mediaRepository expects String for fetchMedia anyway
     */
    fun showVideo(videoId: String) {
        notifyVisible()
        // With a cached model the image and playing true arrive synchronously here, before the
        // loading and controls values below; a fresh fetch delivers them whenever it completes.
        loadVideoMedia(videoId)
        notifyLoading()
        hideControls()
        removeVideoPreview()
    }

    /**
     * Mirrors showVideo, but the controls are shown and the loader is hidden.
     */
    fun showVideoWithPlayControls(videoId: String) {
        notifyVisible()
        loadVideoMedia(videoId)
        notifyControls()
        notifyNotLoading()
        removeVideoPreview()
    }

    /**
     * When imageUrl is null or toLinkOrNull yields null, filter leaves the Maybe empty, so neither
     * image nor playing is emitted. Fetch errors are only logged.
     */
    private fun loadVideoMedia(videoId: String) {
        loadMedia(videoId)
            .map { it.imageUrl?.toLinkOrNull().optionalOf() }
            .filter { it.isPresent }
            .map { it.value!!.toImageSource() }
            .doOnSuccess(::setImageSource)
            .subscribe({ notifyPlaying() }, Timber::e)
            .let { disposables.set(it) }
    }

    // Reuses the cached media model when it belongs to the requested video
    private fun loadMedia(videoId: String): Single<MediaModel> {
        // Copied to a local so the null check and the id comparison read one value; e.g. cached id
        // "12" with request "12" returns Single.just, while "34" fetches and then replaces the
        // cache.
        val cachedMediaModel = mediaModel
        return if (cachedMediaModel != null && cachedMediaModel.videoId == videoId) {
            Single.just(cachedMediaModel)
        } else {
            // The cache changes only on success; a failed fetch leaves the previous model in
            // place.
            mediaRepository.fetchMedia(videoId).doOnSuccess { mediaModel = it }
        }
    }

    /**
     * Called when a media preview is getting prepared
     */
    fun prepareVideo(videoId: String) {
        // Unlike the show methods, this leaves the controls state unchanged.
        notifyVisible()
        notifyLoading()

        // Fetch errors are only logged, and nothing here turns the loader off again.
        loadDisposable = loadMedia(videoId)
            .subscribe(::prepareVideoPreview, Timber::e)
    }

    /**
     * Called by every show method, so switching content cancels a pending prepare and always sends
     * the remove action, even when nothing was prepared.
     */
    fun removeVideoPreview() {
        loadDisposable?.dispose()
        actions.onNext(RemoveVideoPreviewAction)
    }

    /**
     * Reflects the last fetched media, not necessarily the video shown last; null before any fetch
     * or when that media has no preview URL.
     */
    fun getCurrentMediaUrl(): String? = mediaModel?.videoPreviewUrl

    /**
     * Returns the controls state: true after the ...WithPlayControls methods, false after
     * showImage, showVideo or resetState.
     */
    fun isPlaying() = controlsSubject.value.value ?: false

    /**
     * Visibility, loading and the current image are left as they are.
     */
    fun resetState() {
        notifyNotPlaying()
        hideControls()
    }

    // Emitters
    /*
     * Emit actions
     */
    private fun emitStartAction() = actions.onNext(StartVideoPreviewAction)

    /*
     * Emit events
     */
    fun onImageClicked() {
        // Click handlers only forward an event; they change no state and send no action.
        events.onNext(VideoPreviewImageClickEvent)
    }

    fun onRestartClicked() {
        events.onNext(VideoPreviewRestartButtonClickEvent)
    }

    fun onVideoClicked() {
        events.onNext(VideoPreviewVideoClickEvent)
    }

    /*
     * Actions
     */
    private fun prepareVideoPreview(mediaModel: MediaModel) {
        // Media without a preview URL sends no action, so the view stays in the loading state set
        // by prepareVideo.
        if (mediaModel.videoPreviewUrl != null) {
            actions.onNext(PrepareVideoPreviewAction)
        }
    }

    /**
     * Emits on every call, even for an unchanged label; e.g. null again yields another
     * PlayButtonLabelLayout(false, null).
     */
    fun setPlayButtonLabel(playButtonLabel: String?) {
        playButtonLabelSubject.value.onNext(createPlayButtonLabel(playButtonLabel))
    }

    fun setDurationLabel(videoDuration: VideoDuration) {
        // Goes through createDurationLayout, so the provider is called on every set; later
        // subscribers get the latest layout.
        val durationLayout = createDurationLayout(videoDuration)
        durationLabelSubject.value.onNext(durationLayout)
    }
}
