/*
 * Wraps a TopicFmtOverviewController as a (Link) -> Unit function that passes each link to its
 * navigateToLinkTarget.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.base.interfaces.Link

internal class GoToLinkFunction(private val receiver: TopicFmtOverviewController) : (Link) -> Unit {
    override fun invoke(link: Link) {
        receiver.navigateToLinkTarget(link)
    }
}
