/*
 * Closed set of target content kinds: live score, recipe, story and video.
 */
package ch.blick.news.widgets.domain.entity

enum class TargetContentType {
    LIVE_SCORE,
    RECIPE,
    STORY,
    VIDEO,
}
