package ch.blick.news.tallelin.ui.content.community.ui

/**
 * Emitted by onAddMediaItemClick, right after the add-click event. It holds no data.
 */
object ResetMediaItemsValidationAction : CommunityContentViewModelAction()
