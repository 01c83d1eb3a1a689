package ch.blick.news.news.section.ui

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

/**
 * Section view model action for login started from a paywall, carrying paywall action info,
 * optional metadata and an optional experience id.
 */
data class GoToLoginFromFenteno(
    val metadata: Metadata?,
    val paywallActionInfo: PaywallActionInfo,
    val pianoExperienceId: String?
) : SectionViewModelAction
