/*
 * A fragment that can report metadata for its current content, possibly null.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.news.domain.entity.page.Metadata

interface NewsScreenFragment {

    fun getMetadata(): Metadata?
}
