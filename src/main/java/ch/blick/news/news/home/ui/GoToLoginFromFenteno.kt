/*
 * Action pairing required paywall action info with nullable page metadata and a nullable Piano
 * experience id, compared by value as a data class.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

data class GoToLoginFromFenteno(
    val metadata: Metadata?,
    val paywallActionInfo: PaywallActionInfo,
    val pianoExperienceId: String?,
) : HomeViewModelAction
