/*
 * Holds the state of the ad player controls in Rx subjects and exposes each one as a read-only
 * stream. The view pushes visibility and ad visibility in, and the click handlers publish one-shot
 * events. setPlaying, setSoundVisible and onProgress rebuild the Layout by copying its latest
 * value, so each change keeps the other fields. Most streams deliver on uiScheduler, but the event
 * stream is handed out without it, so events arrive on the thread that called the click method.
 */
package ch.blick.news.seldato.ui.ima

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.seldato.extensions.toSeconds
import ch.blick.news.seldato.ui.ima.event.ImaControlsEvent
import ch.blick.news.seldato.ui.ima.event.ImaControlsFullscreenClickEvent
import ch.blick.news.seldato.ui.ima.event.ImaControlsPlayPauseClickEvent
import ch.blick.news.seldato.ui.ima.event.ImaControlsSoundClickEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.math.roundToInt

class ImaControlsViewModel {

    companion object {

        object Default {

            /**
             * Initial fullscreen icon, so subscribers see the enter icon before any
             * onFullscreenButtonResIdChanged call.
             */
            val buttonResId: Int = R.drawable.ic_ima_fullscreen_enter
        }
    }

    private val uiScheduler: Scheduler

    /**
     * Publish subject, so an observer that subscribes after releaseResources has fired never
     * receives that action.
     */
    private val actionSubject: Subject<ImaControlsViewModelAction> = PublishSubject.create()

    /**
     * Behavior subjects replay their latest value to each new subscriber; this one starts as
     * hidden.
     */
    private val visibilitySubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    private val eventSubject: Subject<ImaControlsEvent> = PublishSubject.create()

    private val fullscreenButtonSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(Companion.Default.buttonResId)
    }

    private val adVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /**
     * These two subjects have no default value, so observers of branding and text size receive
     * nothing until the matching setter is called.
     */
    private val brandingVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.create() }

    private val textSizeSubject: Subject<Int> by lazy { BehaviorSubject.create() }

    /**
     * Seeded from createDefaultLayout, so setPlaying, setSoundVisible and onProgress find a value
     * to copy.
     */
    private val layoutSubject: BehaviorSubject<ImaControlsView.Layout> by lazy {
        BehaviorSubject.createDefault(createDefaultLayout())
    }

    constructor(uiScheduler: Scheduler) {
        this.uiScheduler = uiScheduler
    }

    /**
     * hide() stops callers from casting back to a Subject and emitting; observeOn moves delivery
     * to uiScheduler.
     */
    fun observeActions(): Observable<ImaControlsViewModelAction> = actionSubject.hide().observeOn(
        uiScheduler
    )

    fun onControlsVisibilityChanged(isVisible: Boolean) {
        visibilitySubject.onNext(isVisible)

    }

    fun observeVisibility(): Observable<Boolean> = visibilitySubject.hide().observeOn(
        uiScheduler
    )

    fun observeEvents(): Observable<ImaControlsEvent> = eventSubject.hide()

    fun observeFullscreenButtonResId(): Observable<Int> = fullscreenButtonSubject.hide().observeOn(
        uiScheduler
    )

    fun onFullscreenButtonResIdChanged(@androidx.annotation.DrawableRes fullscreenButtonResId: Int) {
        fullscreenButtonSubject.onNext(fullscreenButtonResId)
    }

    fun observeLayout(): Observable<ImaControlsView.Layout> = layoutSubject.hide().observeOn(
        uiScheduler
    )

    fun observeAdVisible(): Observable<Boolean> = adVisibleSubject.hide().observeOn(
        uiScheduler
    )

    fun onAdVisibilityChanged(isVisible: Boolean) {
        adVisibleSubject.onNext(isVisible)

    }

    fun observeBrandingVisible(): Observable<Boolean> = brandingVisibleSubject.hide().observeOn(
        uiScheduler
    )

    fun setBrandingVisible(isVisible: Boolean) {
        brandingVisibleSubject.onNext(isVisible)
    }

    fun observeTextSize(): Observable<Int> = textSizeSubject.hide().observeOn(
        uiScheduler
    )

    fun setTextSize(textSizePx: Int) {
        textSizeSubject.onNext(textSizePx)
    }

    fun onFullscreenControlClick() {
        eventSubject.onNext(ImaControlsFullscreenClickEvent)
    }

    fun onPlayPauseControlClick() {
        eventSubject.onNext(ImaControlsPlayPauseClickEvent)
    }

    fun onSoundControlClick() {
        eventSubject.onNext(ImaControlsSoundClickEvent)
    }

    fun setPlaying(isActivated: Boolean) {
        // Copying the latest layout changes only the play/pause flag and keeps the progress and
        // sound state.
        val currentLayout = layoutSubject.value

        if (currentLayout != null) {
            val newLayout = currentLayout.copy(isPlayPauseButtonActivated = isActivated)
            layoutSubject.onNext(newLayout)
        }
    }

    fun setSoundVisible(isActivated: Boolean) {
        val currentLayout = layoutSubject.value

        if (currentLayout != null) {
            val newLayout = currentLayout.copy(isSoundButtonActivated = isActivated)
            layoutSubject.onNext(newLayout)
        }
    }

    fun onProgress(durationInMs: Int, playheadInMs: Int) {
        val currentLayout = layoutSubject.value

        if (currentLayout != null) {
            // Remaining ad time is in whole seconds, while the seek bar takes raw milliseconds for
            // both max and progress.
            val advertisementTimeInSeconds = calculateRemainingMs(durationInMs, playheadInMs)
            val seekBarProgress = playheadInMs
            val seekBarMax = durationInMs

            val newLayout = currentLayout.copy(
                advertisementTimeInSeconds = advertisementTimeInSeconds,
                seekBarMax = seekBarMax,
                seekBarProgress = seekBarProgress
            )
            layoutSubject.onNext(newLayout)
        }
    }

    @VisibleForTesting
    fun calculateRemainingMs(durationInMs: Int, playheadInMs: Int): Int {
        val durationInSeconds = durationInMs.toSeconds()
        val playheadInSeconds = playheadInMs.toSeconds()
        return (durationInSeconds - playheadInSeconds).roundToInt()
    }

    fun releaseResources() {
        // Only emits; the observer of the action stream performs the release.
        actionSubject.onNext(ReleaseResourcesAction)
    }

    private fun createDefaultLayout(): ImaControlsView.Layout =
        ImaControlsView.Layout(
            advertisementTimeInSeconds = 0,
            isPlayPauseButtonActivated = false,
            isSoundButtonActivated = false,
            seekBarMax = 0,
            seekBarProgress = 0
        )
}
