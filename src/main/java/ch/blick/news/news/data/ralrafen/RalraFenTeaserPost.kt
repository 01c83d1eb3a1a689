/*
 * Holds one teaser post as its publication date and title.
 */
package ch.blick.news.news.data.ralrafen

import java.util.Date

data class RalraFenTeaserPost(val publishedDate: Date, val title: String)
