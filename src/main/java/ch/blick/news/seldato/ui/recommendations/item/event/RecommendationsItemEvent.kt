/*
 * Sealed root of recommendation item events, such as click and impression.
 */
package ch.blick.news.seldato.ui.recommendations.item.event

sealed interface RecommendationsItemEvent
