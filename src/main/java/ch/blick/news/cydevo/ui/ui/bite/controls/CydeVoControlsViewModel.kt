/*
 * Links a bite's player controls with the code that drives them. Click handlers push singleton
 * events into the subject passed in, while setters push state into subjects that the view
 * observes. Behavior subjects replay their latest value, so a late subscriber still gets the
 * current visibility, progress, subtitles and volume. The actions subject does not replay, so an
 * animated command sent before anyone subscribes is lost. Every subject is created lazily, on
 * first use by a setter or an observer.
 */
package ch.blick.news.cydevo.ui.ui.bite.controls

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting

import ch.blick.news.cydevo.domain.entity.CydeVoControlsModel
import ch.blick.news.cydevo.domain.entity.PlayerState

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class CydeVoControlsViewModel(
    private val eventSubject: Subject<in CydeVoControlsEvent>,
    private val model: CydeVoControlsModel
) {
    /**
     * Built once from the model on first access and cached, so later changes inside the model are
     * not picked up.
     */
    val layout by lazy { buildLayout(model) }
    private val actions by lazy { newPublishSubject() }
    /**
     * Only the non-animated showPlay and hidePlay paths write here. The animated paths emit
     * actions and leave this value as it was.
     */
    private val visibility by lazy { newBehaviorSubject(false) }
    private val headlineVisibility by lazy { newBehaviorSubject(false) }
    /**
     * Defaults of 100 for the maximum and 0 for progress give an empty bar until setProgress runs.
     */
    private val progressMax by lazy { newBehaviorSubject(100) }
    private val progress by lazy { newBehaviorSubject(0) }
    private val subtitles by lazy { newBehaviorSubject(subtitlesFor(PlayerState.Subtitles.DISABLED)) }
    /**
     * Unlike the other subjects it has no default, so observers get nothing until showHeadlineText
     * runs.
     */
    private val headlineText by lazy { BehaviorSubject.create<String>() }
    private val volume by lazy { newBehaviorSubject(volumeFor(PlayerState.Volume.OFF)) }

    /**
     * Handlers only forward the click. The in-projection accepts a subject of any supertype, such
     * as CydeVoEvent.
     */
    fun onContainerClicked() = eventSubject.onNext(CydeVoControlsContainerClickEvent)
    fun onSubtitlesClicked() = eventSubject.onNext(CydeVoControlsSubtitlesClickEvent)
    fun onVolumeClicked() = eventSubject.onNext(CydeVoControlsVolumeClickEvent)
    fun onShareClicked() = eventSubject.onNext(CydeVoControlsShareClickEvent)
    fun onReadMoreClicked() = eventSubject.onNext(CydeVoControlsReadMoreClickEvent)
    fun onPlayClicked() = eventSubject.onNext(CydeVoControlsPlayClickEvent)
    fun onCloseClicked() = eventSubject.onNext(CydeVoControlsCloseClickEvent)

    fun showHeadline() = actions.onNext(ShowHeadlineAction)
    fun hideHeadline() = actions.onNext(HideHeadlineWithAnimationAction(200L))
    /**
     * Sets the flag to false at once. The animated showHeadline and hideHeadline emit actions and
     * never touch this subject.
     */
    fun hideHeadlineNow() = headlineVisibility.onNext(false)
    /**
     * Progress goes out before the maximum, so an observer that combines both briefly pairs the
     * new progress with the old maximum.
     */
    fun setProgress(progress: Int, progressMax: Int) {
        this.progress.onNext(progress)
        this.progressMax.onNext(progressMax)
    }

    fun setVisible(makeVisible: Boolean) = visibility.onNext(makeVisible)
    fun setSubtitles(state: PlayerState.Subtitles) = subtitles.onNext(subtitlesFor(state))
    fun setVolume(state: PlayerState.Volume) = volume.onNext(volumeFor(state))
    /**
     * For example, showPlay(true) emits ShowPlayWithAnimationAction(100L) and leaves visibility
     * unchanged, while showPlay(false) sets visibility to true and emits no action.
     */
    fun showPlay(animate: Boolean) {
        if (animate) {
            actions.onNext(ShowPlayWithAnimationAction(100L))
        } else {
            visibility.onNext(true)
        }
    }

    fun hidePlay(animate: Boolean) {
        if (animate) {
            actions.onNext(HidePlayWithAnimationAction(200L))
        } else {
            visibility.onNext(false)
        }
    }

    /**
     * The text is sent before the flag, so it is already held when headlineVisibility turns true.
     */
    fun showHeadlineText(text: String) {
        headlineText.onNext(text)
        headlineVisibility.onNext(true)
    }

    fun observeActions(): Observable<CydeVoControlsViewModelAction> = actions
    fun observeVisibility(): Observable<Boolean> = visibility
    fun observeHeadlineVisibility(): Observable<Boolean> = headlineVisibility
    fun observeProgress(): Observable<Int> = progress
    /**
     * Repeated maxima are dropped, so observers are notified only when the maximum changes.
     */
    fun observeProgressMax(): Observable<Int> = progressMax.distinctUntilChanged()
    fun observeSubtitles(): Observable<CydeVoControlsView.SubtitlesLayout> = subtitles
    fun observeVolume(): Observable<Int> = volume
    fun observeHeadlineText(): Observable<String> = headlineText

    @VisibleForTesting
    fun subtitlesFor(state: PlayerState.Subtitles) = when (state) {
        PlayerState.Subtitles.OFF -> CydeVoControlsView.SubtitlesLayout(
            1.0f,
            R.drawable.ic_bites_player_subtitles_off,
            true
        )

        PlayerState.Subtitles.ON -> CydeVoControlsView.SubtitlesLayout(
            1.0f,
            R.drawable.ic_bites_player_subtitles_on,
            true
        )

        PlayerState.Subtitles.DISABLED -> CydeVoControlsView.SubtitlesLayout(
            0.2f,
            R.drawable.ic_bites_player_subtitles_off,
            false
        )
    }

    private fun newPublishSubject() = PublishSubject.create<CydeVoControlsViewModelAction>()
    private fun newBehaviorSubject(initialValue: Boolean) = BehaviorSubject.createDefault(initialValue)
    private fun newBehaviorSubject(initialValue: Int) = BehaviorSubject.createDefault(initialValue)
    private fun newBehaviorSubject(initialValue: CydeVoControlsView.SubtitlesLayout) = BehaviorSubject.createDefault(initialValue)

    @VisibleForTesting
    fun buildLayout(model: CydeVoControlsModel): CydeVoControlsView.Layout {
        return CydeVoControlsView.Layout(
            headline = model.headline,
            isHeadlineVisible = hasHeadline(model),
            isReadMoreVisible = isAvailable(model)
        )
    }

    @VisibleForTesting
    fun hasHeadline(model: CydeVoControlsModel) = model.headline.isNullOrBlank().not()

    @VisibleForTesting
    fun isAvailable(model: CydeVoControlsModel) = model.isReadMoreVisible

    @DrawableRes
    @VisibleForTesting
    fun volumeFor(state: PlayerState.Volume): Int =
        when (state) {
            PlayerState.Volume.ON -> R.drawable.ic_bites_player_volume_sound
            PlayerState.Volume.OFF -> R.drawable.ic_bites_player_volume_mute
        }

    companion object {
        object Animation
    }
}
