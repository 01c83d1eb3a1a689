/*
 * Value-compared action holding a login case, a source string and nullable page metadata.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.domain.entity.page.Metadata

data class GoToLoginAction(
    val loginCase: String,
    val metadata: Metadata?,
    val source: String,
) : HomeViewModelAction
