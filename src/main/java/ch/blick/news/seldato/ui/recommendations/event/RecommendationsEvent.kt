/*
 * Sealed marker type, so handlers can match recommendations events exhaustively.
 */
package ch.blick.news.seldato.ui.recommendations.event

sealed interface RecommendationsEvent
