/*
 * Lets a SectionViewModel act as a Page callback whose invocation forwards the page to
 * updateLayout and returns Unit.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.data.page.Page

internal class UpdateLayoutAdapter(private val receiver: `SectionViewModel`) : Function1<Page,
    Unit> {
  /** Synthesized for a callable reference */
  fun updateLayout(page: Page): Unit = receiver.updateLayout(page)

  override operator fun invoke(page: Page): Unit = updateLayout(page)
}
