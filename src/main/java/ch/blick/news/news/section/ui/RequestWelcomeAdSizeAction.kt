package ch.blick.news.news.section.ui

/** Requests the ad size for the welcome ad. */
data class RequestWelcomeAdSizeAction(
    val callback: (height: Int, offsetTop: Int?, width: Int) -> Unit
) : SectionViewModelAction
