/*
 * Turns a sponsor link click into a call to TopicViewModel.onSponsorClick, usable as a plain
 * callback.
 */
package ch.blick.news.topic.ui

import ch.blick.news.base.interfaces.Link

class HeaderSponsorClickAction(private val viewModel: TopicViewModel) : (Link) -> Unit {
    override fun invoke(link: Link) = onSponsorClick(link)

    fun onSponsorClick(link: Link) {
        viewModel.onSponsorClick(link)
    }
}
