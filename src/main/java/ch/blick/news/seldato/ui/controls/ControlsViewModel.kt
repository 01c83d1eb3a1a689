/*
 * Holds the state of a player's controls overlay in RxJava subjects and turns view callbacks into
 * events. The view reads state through the observe methods, which hide each subject and, except
 * for events, deliver on uiScheduler. Setters push new values; the @Synchronized ones read the
 * current Layout, copy it with one field changed and emit the copy. Visibility comes from the has
 * flags: setAllVisible rebuilds it from them, while each setHas method stores its flag and patches
 * the current layout only while the controls container is visible. Commands for fade-out, cast
 * setup and release go out on a separate action stream, and onStart must run before the cast setup
 * action can be requested.
 */
package ch.blick.news.seldato.ui.controls

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.seldato.R
import ch.blick.news.seldato.blu.formatter.ProgressTextFormatter
import ch.blick.news.seldato.ui.controls.ControlsView.ButtonSizeLayout
import ch.blick.news.seldato.ui.controls.ControlsView.Layout
import ch.blick.news.seldato.ui.controls.ControlsView.SeekBarLayout
import ch.blick.news.seldato.ui.controls.ControlsView.SeekBarSizeLayout
import ch.blick.news.seldato.ui.controls.ControlsView.VisibilityLayout
import ch.blick.news.seldato.ui.controls.event.ControlsCaptionsClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsEvent
import ch.blick.news.seldato.ui.controls.event.ControlsFadeOutAnimationEndEvent
import ch.blick.news.seldato.ui.controls.event.ControlsFloatingModeEnterClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsFullscreenClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsLiveClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsPlayPauseClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsRecommendationsClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsRootContainerClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsSeekBarStartTrackingEvent
import ch.blick.news.seldato.ui.controls.event.ControlsSeekBarStopTrackingEvent
import ch.blick.news.seldato.ui.controls.event.ControlsSoundClickEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class ControlsViewModel(
    private val progressTextFormatter: ProgressTextFormatter,
    private val uiScheduler: Scheduler
) {

    /**
     * A PublishSubject, so actions emitted while nobody observes are dropped, not replayed.
     */
    private val actionSubject: Subject<ControlsViewModelAction> = PublishSubject.create()
    /**
     * Each state subject is created lazily on first access, so factories that call back into this
     * instance, such as createVisibilityLayout reading the has flags, run only after every field
     * is initialized.
     */
    private val brandingVisibleSubject = lazy { createEmptySubject<Boolean>() }
    private val buttonSizeSubject = lazy { createButtonSizeSubject(this) }
    private val deviceNameSubject = lazy { createEmptySubject<String>() }
    private val disposables = CompositeDisposable()
    /**
     * Also a PublishSubject, so click events sent before a subscriber attaches are lost.
     */
    private val eventSubject: Subject<ControlsEvent> = PublishSubject.create()
    private val fullscreenButtonResIdSubject = lazy { createIconResSubject() }
    private val layoutSubject = lazy { createLayoutSubject(this) }
    private val pipButtonVisibleSubject = lazy { createEmptySubject<Boolean>() }
    private val seekBarLayoutSubject = lazy { createSeekBarLayoutSubject(this) }
    private val seekBarSizeSubject = lazy { createEmptySubject<SeekBarSizeLayout>() }
    private val textSizeSubject = lazy { createEmptySubject<Int>() }
    private val visibilityLayoutSubject = lazy { createVisibilityLayoutSubject(this) }

    /**
     * Feature flags for optional controls; they only take effect when a visibility layout is built
     * or patched.
     */
    private var hasCaptionsButton = true
    private var hasCastButton = false
    private var hasCastDescription = false
    private var hasFullscreenButton = true
    private var hasLiveButton = false
    private var hasFloatingModeEnterButton = false
    private var hasRecommendationsButton = false
    private var hasSeekBar = true

    /**
     * hide() stops callers from casting back to the Subject and pushing values, and observeOn
     * moves delivery to uiScheduler.
     */
    fun observeActions(): Observable<ControlsViewModelAction> =
        actionSubject.hide()
            .observeOn(uiScheduler)

    /**
     * Branding, device name, PiP visibility, seek bar size and text size start empty, so their
     * observers see nothing until the matching setter runs.
     */
    fun observeBrandingVisible(): Observable<Boolean> =
        brandingVisibleSubject.value.hide()
            .observeOn(uiScheduler)

    fun observeButtonSizeLayout(): Observable<ButtonSizeLayout> =
        buttonSizeSubject.value.hide()
            .observeOn(uiScheduler)

    fun observeDeviceName(): Observable<String> =
        deviceNameSubject.value.hide()
            .observeOn(uiScheduler)

    /**
     * This stream has no observeOn, so events arrive on whichever thread called the on method.
     */
    fun observeEvents(): Observable<ControlsEvent> =
        eventSubject.hide()

    fun observeFullscreenButtonResId(): Observable<Int> =
        fullscreenButtonResIdSubject.value.hide()
            .observeOn(uiScheduler)

    fun observeLayout(): Observable<Layout> =
        layoutSubject.value.hide()
            .observeOn(uiScheduler)

    fun observePipButtonVisible(): Observable<Boolean> =
        pipButtonVisibleSubject.value.hide()
            .observeOn(uiScheduler)

    fun observeSeekBarLayout(): Observable<SeekBarLayout> =
        seekBarLayoutSubject.value.hide()
            .observeOn(uiScheduler)

    fun observeSeekBarSizeLayout(): Observable<SeekBarSizeLayout> =
        seekBarSizeSubject.value.hide()
            .observeOn(uiScheduler)

    fun observeTextSize(): Observable<Int> =
        textSizeSubject.value.hide()
            .observeOn(uiScheduler)

    fun observeVisibilityLayout(): Observable<VisibilityLayout> =
        visibilityLayoutSubject.value.hide()
            .observeOn(uiScheduler)

    fun onCaptionsClick() {
        eventSubject.onNext(ControlsCaptionsClickEvent)
    }

    fun onFadeOutAnimationEnd() {
        eventSubject.onNext(ControlsFadeOutAnimationEndEvent)
    }

    fun onFloatingModeEnterClick() {
        eventSubject.onNext(ControlsFloatingModeEnterClickEvent)
    }

    fun onFullscreenClick() {
        eventSubject.onNext(ControlsFullscreenClickEvent)
    }

    fun onLiveClick() {
        eventSubject.onNext(ControlsLiveClickEvent)
    }

    fun onPlayPauseClick() {
        eventSubject.onNext(ControlsPlayPauseClickEvent)
    }

    fun onRecommendationsClick() {
        eventSubject.onNext(ControlsRecommendationsClickEvent)
    }

    fun onRootContainerClick() {
        eventSubject.onNext(ControlsRootContainerClickEvent)
    }

    fun onSeekBarStartTracking() {
        eventSubject.onNext(ControlsSeekBarStartTrackingEvent)
    }

    /**
     * The event carries progress unchanged for whoever handles the seek.
     */
    fun onSeekBarStopTracking(progress: Int) {
        eventSubject.onNext(ControlsSeekBarStopTrackingEvent(progress))
    }

    fun onSoundClick() {
        eventSubject.onNext(ControlsSoundClickEvent)
    }

    fun onStart() {
        subscribeToVisibility()
    }

    /**
     * Emits ReleaseResourcesAction first, then disposes only the cast-setup subscriptions held in
     * disposables; the subjects are not completed, so existing observers stay subscribed.
     */
    fun release() {
        actionSubject.onNext(ReleaseResourcesAction)
        disposables.dispose()
    }

    /**
     * Replaces the visibility layout wholesale from the has flags, discarding any patch an earlier
     * setHas call made.
     */
    fun setAllVisible(isVisible: Boolean) {
        val layout = createVisibilityLayout(isVisible)
        visibilityLayoutSubject.value.onNext(layout)
    }

    fun setBrandingVisible(isVisible: Boolean) {
        brandingVisibleSubject.value.onNext(isVisible)
    }

    fun setButtonSizes(playPauseButtonSizePx: Int, bottomButtonsSizePx: Int, buttonPaddingPx: Int) {
        val layout = ButtonSizeLayout(bottomButtonsSizePx, buttonPaddingPx, playPauseButtonSizePx)
        buttonSizeSubject.value.onNext(layout)
    }

    @Synchronized
    fun setClickableState(isClickable: Boolean) {
        val layout = layoutSubject.value.value?.copy(isControlsClickable = isClickable)
            ?: return
        layoutSubject.value.onNext(layout)
    }

    fun setDeviceName(deviceName: String) {
        deviceNameSubject.value.onNext(deviceName)
    }

    @Synchronized
    fun setDurationAndPlayhead(durationInMs: Int, playheadInMs: Int) {
        // Example: durationInMs 60000 and playheadInMs 15000 give seekBarMax 60000 and
        // seekBarProgress 15000, with the text from the formatter; seekBarSecondaryProgress and
        // every flag keep their current values.
        val layout = layoutSubject.value.value
            ?.copy(
                progressText = formatProgress(durationInMs, playheadInMs),
                seekBarMax = durationInMs,
                seekBarProgress = playheadInMs
            )
            ?: return
        layoutSubject.value.onNext(layout)
    }

    @Synchronized
    fun setEnabledState(isEnabled: Boolean) {
        val layout = layoutSubject.value.value?.copy(isCaptionsButtonEnabled = isEnabled)
            ?: return
        layoutSubject.value.onNext(layout)
    }

    @Synchronized
    fun setPlayPauseButtonActivated(isActivated: Boolean) {
        val layout = layoutSubject.value.value?.copy(isPlayPauseButtonActivated = isActivated)
            ?: return
        layoutSubject.value.onNext(layout)
    }

    @Synchronized
    fun setCaptionsButtonActivated(isActivated: Boolean) {
        val layout = layoutSubject.value.value?.copy(isCaptionsButtonActivated = isActivated)
            ?: return
        layoutSubject.value.onNext(layout)
    }

    @Synchronized
    fun setLiveButtonActivated(isActivated: Boolean) {
        val layout = layoutSubject.value.value?.copy(isLiveButtonActivated = isActivated)
            ?: return
        layoutSubject.value.onNext(layout)
    }

    fun setFullscreenButtonResId(@DrawableRes fullscreenButtonResId: Int) {
        fullscreenButtonResIdSubject.value.onNext(fullscreenButtonResId)
    }

    fun setHasCaptionsButton(hasCaptionsButton: Boolean) {
        this.hasCaptionsButton = hasCaptionsButton

        if (isVisibilityLayoutShown()) {
            // requireVisibilityLayout does not throw here, because isVisibilityLayoutShown has
            // just returned true, which needs a non-null value.
            val layout = requireVisibilityLayout()
                .copy(isCaptionsButtonVisible = hasCaptionsButton)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setHasCastButton(hasCastButton: Boolean) {
        this.hasCastButton = hasCastButton

        if (isVisibilityLayoutShown()) {
            val layout = requireVisibilityLayout()
                .copy(isCastButtonVisible = hasCastButton)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setHasCastDescription(hasCastDescription: Boolean) {
        this.hasCastDescription = hasCastDescription

        if (isVisibilityLayoutShown()) {
            val layout = requireVisibilityLayout()
                .copy(isCastDescriptionVisible = hasCastDescription)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setHasFloatingModeEnterButton(hasFloatingModeEnterButton: Boolean) {
        this.hasFloatingModeEnterButton = hasFloatingModeEnterButton

        if (isVisibilityLayoutShown()) {
            val layout = requireVisibilityLayout()
                .copy(isFloatingModeEnterButtonVisible = hasFloatingModeEnterButton)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setHasFullscreenButton(hasFullscreenButton: Boolean) {
        this.hasFullscreenButton = hasFullscreenButton

        if (isVisibilityLayoutShown()) {
            val layout = requireVisibilityLayout()
                .copy(isFullscreenButtonVisible = hasFullscreenButton)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setHasLiveButton(hasLiveButton: Boolean) {
        this.hasLiveButton = hasLiveButton

        if (isVisibilityLayoutShown()) {
            val layout = requireVisibilityLayout()
                .copy(isLiveButtonVisible = hasLiveButton, isProgressTextVisible = !hasLiveButton)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setHasRecommendationsButton(hasRecommendationsButton: Boolean) {
        this.hasRecommendationsButton = hasRecommendationsButton

        if (isVisibilityLayoutShown()) {
            val layout = requireVisibilityLayout()
                .copy(isRecommendationsButtonVisible = hasRecommendationsButton)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setHasSeekBar(hasSeekBar: Boolean) {
        this.hasSeekBar = hasSeekBar

        if (isVisibilityLayoutShown()) {
            val layout = requireVisibilityLayout()
                .copy(isSeekBarVisible = hasSeekBar)
            visibilityLayoutSubject.value.onNext(layout)
        }
    }

    fun setPipButtonVisible(isVisible: Boolean) {
        pipButtonVisibleSubject.value.onNext(isVisible)
    }

    @Synchronized
    fun setSoundButtonActivated(isActivated: Boolean) {
        val layout = layoutSubject.value.value?.copy(isSoundButtonActivated = isActivated)
            ?: return
        layoutSubject.value.onNext(layout)
    }

    fun setSeekBarLayout(
        marginBottomPx: Int,
        @DrawableRes progressResId: Int,
        @DrawableRes thumbResId: Int
    ) {
        val layout = SeekBarLayout(marginBottomPx, progressResId, thumbResId)
        seekBarLayoutSubject.value.onNext(layout)
    }

    fun setSeekBarSizes(heightPx: Int, thumbSizePx: Int) {
        val layout = SeekBarSizeLayout(heightPx, thumbSizePx)
        seekBarSizeSubject.value.onNext(layout)
    }

    fun setTextSize(textSizePx: Int) {
        textSizeSubject.value.onNext(textSizePx)
    }

    /**
     * Shows all controls for the drag; the timer that would fade them out is the caller's to
     * cancel.
     */
    fun startSeeking() {
        setAllVisible(true)
    }

    @Synchronized
    fun setSeekBarLabelVisibleOnTouch(isVisible: Boolean) {
        val layout = layoutSubject.value.value?.copy(isSeekBarLabelVisibleOnTouch = isVisible) ?: return
        layoutSubject.value.onNext(layout)
    }

    fun requestFadeOut() {
        // Observers receive the action on uiScheduler; with no observer attached, it is dropped.
        actionSubject.onNext(FadeOutAnimationAction(250L))
    }

    /**
     * The hidden layout keeps the container visible, so later setHas calls still patch it. For
     * example, setHasCaptionsButton(true) after a reset shows the captions button while the other
     * buttons stay hidden.
     */
    fun resetVisibilityLayout() {
        val layout = createHiddenVisibilityLayout()
        visibilityLayoutSubject.value.onNext(layout)
    }

    private fun formatProgress(durationInMs: Int, playheadInMs: Int): String =
        progressTextFormatter.formatProgress(durationInMs, playheadInMs)

    /**
     * Throws IllegalStateException if the subject holds no value, so callers check
     * isVisibilityLayoutShown first.
     */
    private fun requireVisibilityLayout(): VisibilityLayout =
        checkNotNull(visibilityLayoutSubject.value.value)

    private fun createButtonSizeLayout(): ButtonSizeLayout {
        // Default sizes in px: bottom buttons 96, no padding, play/pause 192 (twice as large).
        return ButtonSizeLayout(96, 0, 192)
    }

    /**
     * Starting Layout: every flag is off except isSeekBarLabelVisibleOnTouch, and the seek bar max
     * and progress stay zero until setDurationAndPlayhead runs.
     */
    private fun createDefaultLayout(): Layout {
        return Layout(
            isCaptionsButtonActivated = false,
            isCaptionsButtonEnabled = false,
            isControlsClickable = false,
            isLiveButtonActivated = false,
            isPlayPauseButtonActivated = false,
            isSeekBarLabelVisibleOnTouch = true,
            isSoundButtonActivated = false,
            progressText = "",
            seekBarMax = 0,
            seekBarProgress = 0,
            seekBarSecondaryProgress = 0
        )
    }

    /**
     * Initial seek bar layout, built with the Default progress and thumb drawables.
     */
    private fun createSeekBarLayout(): SeekBarLayout {
        return SeekBarLayout(
            16 + 128,
            Default.progressResId,
            Default.thumbResId
        )
    }

    /**
     * Unlike createVisibilityLayout(false), this keeps the container, background and seek bar
     * visible while hiding every button and the progress text, and it ignores the has flags.
     */
    private fun createHiddenVisibilityLayout(): VisibilityLayout {
        return VisibilityLayout(
            isCaptionsButtonVisible = false,
            isCastButtonVisible = false,
            isCastDescriptionVisible = false,
            isControlsContainerVisible = true,
            isControlsBackgroundVisible = true,
            isFloatingModeEnterButtonVisible = false,
            isFullscreenButtonVisible = false,
            isLiveButtonVisible = false,
            isPlayPauseButtonVisible = false,
            isProgressTextVisible = false,
            isRecommendationsButtonVisible = false,
            isSeekBarVisible = true,
            isSoundButtonVisible = false
        )
    }

    /**
     * Reports false when no visibility layout is present, so the setHas methods then only store
     * their flag.
     */
    private fun isVisibilityLayoutShown(): Boolean =
        visibilityLayoutSubject.value.value?.isControlsContainerVisible ?: false

    private fun requestCastButtonSetup() {
        actionSubject.onNext(SetupCastButtonAction)
    }

    // Sets up the cast button once it first becomes visible.
    @VisibleForTesting
    fun subscribeToVisibility() {
        // The subject replays its latest value, so a cast button that is already visible triggers
        // at once. firstElement then completes the chain, so each call requests
        // SetupCastButtonAction at most once, and a second onStart adds another one-shot
        // subscription.
        val layoutMaybe = observeVisibilityLayout()
            .filter { it.isCastButtonVisible }
            .firstElement()

        // Errors are only logged through Timber; the subscription is kept in disposables so that
        // release can cancel it before it fires.
        val disposable = layoutMaybe.subscribe({ requestCastButtonSetup() }, Timber::e)

        disposable
            .addTo(disposables)
    }

    /**
     * Example: with areAllVisible true and the default flags, captions, fullscreen, seek bar,
     * play/pause, sound and progress text show, while cast, cast description, live, floating mode
     * and recommendations stay hidden. With false, every field, container included, is false.
     */
    @VisibleForTesting
    fun createVisibilityLayout(areAllVisible: Boolean): VisibilityLayout =
        VisibilityLayout(
            isCaptionsButtonVisible = areAllVisible && hasCaptionsButton,
            isCastButtonVisible = areAllVisible && hasCastButton,
            isCastDescriptionVisible = areAllVisible && hasCastDescription,
            isControlsContainerVisible = areAllVisible,
            isControlsBackgroundVisible = areAllVisible,
            isFloatingModeEnterButtonVisible = areAllVisible && hasFloatingModeEnterButton,
            isFullscreenButtonVisible = areAllVisible && hasFullscreenButton,
            isLiveButtonVisible = areAllVisible && hasLiveButton,
            isPlayPauseButtonVisible = areAllVisible,
            isProgressTextVisible = areAllVisible && !hasLiveButton,
            isRecommendationsButtonVisible = areAllVisible && hasRecommendationsButton,
            isSeekBarVisible = areAllVisible && hasSeekBar,
            isSoundButtonVisible = areAllVisible
        )

    companion object {
        object Animation

        // Drawable ids used as the initial fullscreen icon and as the initial seek bar progress
        // and thumb drawables.
        object Default {
            val iconResId: Int = R.drawable.seldato_tv_ic_controls_fullscreen
            val progressResId: Int = R.drawable.seldato_tv_file_button_slider_progress
            val thumbResId: Int = R.drawable.seldato_tv_file_button_slider_thumb
        }

        // No initial value: subscribers receive nothing until the first onNext, after which the
        // latest value is replayed to each new subscriber.
        private fun <T : Any> createEmptySubject(): BehaviorSubject<T> = BehaviorSubject.create()

        // Starts hidden, so isVisibilityLayoutShown stays false until setAllVisible(true) or
        // resetVisibilityLayout runs.
        private fun createVisibilityLayoutSubject(viewModel: ControlsViewModel) =
            BehaviorSubject.createDefault(viewModel.createVisibilityLayout(false))

        private fun createLayoutSubject(viewModel: ControlsViewModel) =
            BehaviorSubject.createDefault(viewModel.createDefaultLayout())

        private fun createSeekBarLayoutSubject(viewModel: ControlsViewModel) =
            BehaviorSubject.createDefault(viewModel.createSeekBarLayout())

        private fun createButtonSizeSubject(viewModel: ControlsViewModel) =
            BehaviorSubject.createDefault(viewModel.createButtonSizeLayout())

        private fun createIconResSubject() = BehaviorSubject.createDefault(Default.iconResId)
    }
}
