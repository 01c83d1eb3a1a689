package ch.blick.news.news.home.ui

import ch.blick.news.base.interfaces.Link

/**
 * Callback form of HomeViewModel.openLink; no page source can be supplied here.
 */
internal class GoToLinkRef(private val receiver: HomeViewModel): Function1<Link, Unit> {
    public fun goToLink(p0: Link) {
        // The page source keeps its default value.
        receiver.openLink(p0)
    }

    public override fun invoke(p1: Link) {
        goToLink(p0 = p1)
    }
}
