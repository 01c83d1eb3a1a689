/*
 * Returns a Link built from href, or null when href is null or blank.
 */
package ch.blick.news.widgets.data.extensions

import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.data.dto.common.LinkDto

fun LinkDto.toLink(): Link? = href?.takeUnless { it.isBlank() }?.toLink()
