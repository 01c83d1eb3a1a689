/*
 * Turns a SectionViewModel into a function over Page, so each page it receives is passed unchanged
 * to emitPageFetchedEvent.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.data.page.Page

internal class EmitPageFetchedAdapter2(private val receiver: `SectionViewModel`) :
    Function1<Page, Unit> {
  /** Synthesized for a callable reference */
  fun emitPageFetched(page: Page): Unit = receiver.emitPageFetchedEvent(page)

  override operator fun invoke(page: Page): Unit = emitPageFetched(page)
}
