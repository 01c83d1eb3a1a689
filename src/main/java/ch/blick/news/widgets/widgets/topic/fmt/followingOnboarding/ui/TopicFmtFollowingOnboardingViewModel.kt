/*
 * Turns clicks into events. Each emit method pushes a new event that wraps this view model onto
 * the shared subject, where subscribers receive it.
 */
package ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui

import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.model.TopicFmtFollowingOnboardingModel

import io.reactivex.subjects.Subject

/**
 * Because the subject is typed Subject<in WidgetEvent>, a subject of WidgetEvent or of any
 * supertype can be passed in.
 */
class TopicFmtFollowingOnboardingViewModel(override val model: TopicFmtFollowingOnboardingModel,
                                           private val widgetEventSubject: Subject<in WidgetEvent>): WidgetViewModel {

    fun emitCloseClick() {
        widgetEventSubject.onNext(TopicFmtFollowingOnboardingEvent.CloseClick(this))
    }

    fun emitMoreInfoClick() {
        widgetEventSubject.onNext(TopicFmtFollowingOnboardingEvent.MoreInfoClick(this))
    }

}
