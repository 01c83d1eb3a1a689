/*
 * Payload-free singleton event in the sealed recommendations event family.
 */
package ch.blick.news.seldato.ui.recommendations.event

object RecommendationsCloseClickEvent : RecommendationsEvent
