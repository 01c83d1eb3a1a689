/*
 * Turns a VideoError into the state an ErrorView renders and carries reload clicks back out as
 * events. showError stores the error, emits its title, description and code text, and decides
 * whether the reload button shows. It then emits loading true, which makes the view visible. The
 * state streams are BehaviorSubjects, so a view bound later still receives the latest values;
 * click events use a PublishSubject and reach only current subscribers. The hasReloadButton flag
 * and the current error together decide reload visibility.
 */
package ch.blick.news.seldato.ui.error

import androidx.annotation.StringRes
import ch.blick.news.seldato.R
import ch.blick.news.seldato.model.DefaultError
import ch.blick.news.seldato.model.GeolocationError
import ch.blick.news.seldato.model.LoadingNonRecoverableError
import ch.blick.news.seldato.model.LoadingRecoverableError
import ch.blick.news.seldato.model.NetworkNonRecoverableError
import ch.blick.news.seldato.model.NetworkRecoverableError
import ch.blick.news.seldato.model.PlayingError
import ch.blick.news.seldato.model.VideoError
import ch.blick.news.seldato.ui.error.event.ErrorEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ErrorViewModel {

    /**
     * Not replayed: a ReloadClick emitted before anyone subscribes to events() is lost.
     */
    private val errorEvents: Subject<ErrorEvent> = PublishSubject.create()

    /**
     * Both start at false, so a new subscriber first sees the reload button hidden and the view
     * gone.
     */
    private val visibilitySubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val loadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    /**
     * No default value, so subscribers receive nothing until showError or setTextSizes emits.
     */
    private val layoutSubject: BehaviorSubject<ErrorView.Layout> by lazy { BehaviorSubject.create<ErrorView.Layout>() }
    private val textSizesSubject: Subject<ErrorView.TextSizesLayout> by lazy { BehaviorSubject.create<ErrorView.TextSizesLayout>() }

    /**
     * Null until the first showError; setHasReloadButton uses it to recompute button visibility.
     */
    private var currentError: VideoError? = null

    private var hasReloadButton = true

    val reloadButtonVisible: Observable<Boolean>
        get() = visibilitySubject

    val loading: Observable<Boolean>
        get() = loadingSubject

    val layout: Observable<ErrorView.Layout>
        get() = layoutSubject

    val textSizes: Observable<ErrorView.TextSizesLayout>
        get() = textSizesSubject

    fun events(): Observable<ErrorEvent> = errorEvents

    fun onReloadClick() {
        errorEvents.onNext(ErrorEvent.ReloadClick)
    }

    fun setHasReloadButton(hasReloadButton: Boolean) {
        this.hasReloadButton = hasReloadButton
        // Before any error is shown, the flag is only stored and takes effect at the next
        // showError.
        currentError?.let { visibilitySubject.onNext(isRecoverable(it)) }
    }

    /**
     * Pixel sizes arrive as Int and are widened to Float, the type ErrorView passes to
     * setTextSize.
     */
    fun setTextSizes(descriptionTextSizePx: Int, errorCodeTextSizePx: Int, titleTextSizePx: Int) {
        textSizesSubject.onNext(
                ErrorView.TextSizesLayout(
                        descriptionTextSizePx = descriptionTextSizePx.toFloat(),
                        errorCodeTextSizePx = errorCodeTextSizePx.toFloat(),
                        titleTextSizePx = titleTextSizePx.toFloat()
                )
        )
    }

    fun showError(videoError: VideoError) {
        currentError = videoError
        // The code text is a fixed prefix plus the error's code; for example, a code of 404 gives
        // "ERRORCODE 404".
        ErrorView.Layout(descriptionResId = videoError.description,
                errorCode = "ERRORCODE " + videoError.code,
                titleResId = videoError.title).let(layoutSubject::onNext)
        visibilitySubject.onNext(isRecoverable(videoError))
        // Loading is emitted after the layout and button state, and in ErrorView a true value is
        // what makes the panel visible.
        showLoading()
    }

    /**
     * Maps each of the seven listed error types to its title string resource.
     */
    @get:StringRes
    private val VideoError.title: Int
        get() = when (this) {
            is NetworkRecoverableError -> R.string.errors_network_title
            is LoadingRecoverableError -> R.string.errors_loading_title
            is NetworkNonRecoverableError -> R.string.errors_non_recoverable_network_title
            is LoadingNonRecoverableError -> R.string.errors_non_recoverable_loading_title
            is PlayingError -> R.string.errors_playing_title
            is GeolocationError -> R.string.errors_geo_title
            is DefaultError -> R.string.errors_default_title
        }

    /**
     * Same type-by-type mapping as the title, but it picks the description resource.
     */
    @get:StringRes
    private val VideoError.description: Int
        get() = when (this) {
            is NetworkRecoverableError -> R.string.errors_network_description
            is LoadingRecoverableError -> R.string.errors_loading_description
            is NetworkNonRecoverableError -> R.string.errors_non_recoverable_network_description
            is LoadingNonRecoverableError -> R.string.errors_non_recoverable_loading_description
            is PlayingError -> R.string.errors_playing_description
            is GeolocationError -> R.string.errors_geo_description
            is DefaultError -> R.string.errors_default_description
        }

    /**
     * True only when reload buttons are allowed and the error is one of the two recoverable types;
     * for example, a LoadingRecoverableError with hasReloadButton false yields false, and so does
     * a PlayingError with it true.
     */
    private fun isRecoverable(videoError: VideoError): Boolean =
            hasReloadButton && when (videoError) {
                is NetworkRecoverableError, is LoadingRecoverableError -> true
                is NetworkNonRecoverableError, is LoadingNonRecoverableError, is PlayingError, is GeolocationError, is DefaultError -> false
            }

    /**
     * Sends true to the loading stream, which ErrorView treats as the signal to show the panel.
     */
    private fun showLoading() {
        loadingSubject.onNext(true)
    }

    companion object
}
