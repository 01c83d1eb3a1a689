package ch.blick.news.news.section.ui

/** Requests the ad size for the welcome ad. */
data class RequestWelcomeAdSizeAction(
    val callback: (woWidth: Int, woMaxWidth: Int, dpi: Int) -> Unit
) : SectionViewModelAction
