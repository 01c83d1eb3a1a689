/*
 * Records whether recommendations appeared through a button click or at video end.
 */
package ch.blick.news.seldato.model

enum class RecommendationsShownReason { BUTTON_CLICK, VIDEO_END }
