/*
 * Sealed root of the one-off commands emitted on the community view model's actions stream.
 */
package ch.blick.news.tallelin.ui.content.community.ui

sealed class CommunityContentViewModelAction
