package ch.blick.news.tallelin.ui.content.community.ui

/**
 * Emitted by updateDescription after every description change. It holds no data.
 */
object ResetDescriptionValidationAction : CommunityContentViewModelAction()
