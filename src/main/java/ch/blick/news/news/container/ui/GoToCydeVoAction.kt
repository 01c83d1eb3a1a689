package ch.blick.news.news.container.ui

/**
 * Data class action whose three fields are nullable strings, so any of them may be absent.
 */
data class GoToCydeVoAction(val adPlacement: String?, val adSlotCode: String?, val articleId: String?) : NewsContainerViewModelAction
