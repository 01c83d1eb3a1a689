/*
 * Action payload giving a hide animation's duration and target Y translation.
 */
package ch.blick.news.seldato.ui.recommendations

data class HideWithAnimationAction(
    val duration: Long,
    val translationToY: Float
) : RecommendationsViewModelAction
