/*
 * Turns a SectionViewModel into a Link callback, and each link it receives is passed straight to
 * openLink.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.base.interfaces.Link

internal class GoToLinkAdapter(private val receiver: `SectionViewModel`) : Function1<Link, Unit> {
  /** Synthesized for a callable reference */
  fun goToLink(link: Link): Unit = receiver.openLink(link)

  override operator fun invoke(link: Link): Unit = goToLink(link)
}
