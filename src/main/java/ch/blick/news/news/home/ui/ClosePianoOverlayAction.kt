/*
 * Singleton action with no payload, passed wherever a HomeViewModelAction is expected.
 */
package ch.blick.news.news.home.ui

object ClosePianoOverlayAction: HomeViewModelAction
