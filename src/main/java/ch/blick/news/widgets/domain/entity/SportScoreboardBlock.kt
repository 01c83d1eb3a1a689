/*
 * Block carrying only a scoreboard id, so equal ids give equal blocks.
 */
package ch.blick.news.widgets.domain.entity

data class SportScoreboardBlock(val scoreboardId: String) : Block
