package ch.blick.news.tallelin.ui.content.community.ui

/**
 * Emitted by releaseResources. It holds no data, so every emission is the same instance.
 */
object ReleaseResourcesAction : CommunityContentViewModelAction()
