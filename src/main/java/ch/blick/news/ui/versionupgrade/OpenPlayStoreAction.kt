/*
 * Carries a store link and a web fallback link to open.
 */
package ch.blick.news.ui.versionupgrade

data class OpenPlayStoreAction(
    val marketUrl: String,
    val webPageUrl: String
) : VersionUpgradeViewModelAction()
