/*
 * Holds the state and events for one YouTube video widget. Accepting cookies, opening more info
 * and the player starting are sent out as VideoYoutubeEvent values on the shared widget event
 * subject, while pause commands and layout choices go to the view through its own subjects.
 * Layouts use a BehaviorSubject, so a view that subscribes late still gets the latest layout.
 * Actions use a PublishSubject, so they reach only views that are subscribed when they are
 * emitted.
 */
package ch.blick.news.widgets.widgets.video.youtube.ui

import ch.blick.news.widgets.domain.entity.video.VideoYoutubeModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class VideoYoutubeViewModel(
    override val model: VideoYoutubeModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    private val actionSubject: Subject<VideoYoutubeViewModelAction> by lazy {
        createPublishSubject<VideoYoutubeViewModelAction>()
    }

    private val layoutSubject: Subject<VideoYoutubeView.Layout> by lazy {
        createBehaviorSubject<VideoYoutubeView.Layout>()
    }

    val actions: Observable<VideoYoutubeViewModelAction>
        get() = actionSubject

    /**
     * distinctUntilChanged works per subscriber and drops an identical repeated layout; two Player
     * layouts count as equal when their videoId values match, since Player is a data class.
     */
    val layouts: Observable<VideoYoutubeView.Layout>
        get() = layoutSubject.distinctUntilChanged()

    fun acceptAllCookies() {

        VideoYoutubeEvent
            .AcceptAllCookiesClick(this)
            .let(widgetEventSubject::onNext)
    }

    fun cmpMoreInfo() {

        VideoYoutubeEvent
            .CmpMoreInfoClick(this)
            .let(widgetEventSubject::onNext)
    }

    fun play() {

        VideoYoutubeEvent
            .Play(this)
            .let(widgetEventSubject::onNext)
    }

    fun pause() {

        VideoYoutubeViewModelAction
            .Pause
            .let(actionSubject::onNext)
    }

    fun showBlocker() {

        // Pausing first stops a playing video before the player is hidden behind the blocker.
        pause()

        VideoYoutubeView
            .Layout
            .Blocker
            .let(layoutSubject::onNext)
    }

    fun showPlayer() {

        VideoYoutubeView
            .Layout
            .Player(model.videoId)
            .let(layoutSubject::onNext)
    }

    private companion object {

        fun <T : Any> createPublishSubject(): Subject<T> {

            return PublishSubject.create()
        }

        fun <T : Any> createBehaviorSubject(): Subject<T> {

            return BehaviorSubject.create()
        }
    }
}
