/*
 * Emits each icon list it receives through the given BehaviorSubject, which also keeps the latest
 * list and replays it to new subscribers.
 */
package ch.blick.news.topic.ui

import ch.blick.news.topic.ui.header.TopicHeaderView

import io.reactivex.subjects.BehaviorSubject

class SubscriptionIconsPublisher(private val subject: BehaviorSubject<List<TopicHeaderView.SubscriptionIcon>>) : (List<TopicHeaderView.SubscriptionIcon>) -> Unit {
    override fun invoke(subscriptionIcons: List<TopicHeaderView.SubscriptionIcon>) = publishIcons(subscriptionIcons)

    fun publishIcons(icons: List<TopicHeaderView.SubscriptionIcon>) {
        subject.onNext(icons)
    }
}
