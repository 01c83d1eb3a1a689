package ch.blick.news.news.home.ui

import ch.blick.news.base.interfaces.Link

/**
 * Callback form of HomeViewModel.openLink; no page source can be supplied here.
 */
internal class GoToLinkRef(private val receiver: HomeViewModel): Function1<Link, Unit> {
    public fun goToLink(link: Link) {
        // The page source keeps its default value.
        receiver.openLink(link)
    }

    public override fun invoke(link: Link) {
        goToLink(link = link)
    }
}
