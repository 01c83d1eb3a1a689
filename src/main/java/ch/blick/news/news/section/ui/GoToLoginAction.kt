package ch.blick.news.news.section.ui

import ch.blick.news.news.domain.entity.page.Metadata

/**
 * Section view model action carrying the login case, optional metadata and a source string.
 */
data class GoToLoginAction(
    val loginCase: String,
    val metadata: Metadata?,
    val source: String
) : SectionViewModelAction
