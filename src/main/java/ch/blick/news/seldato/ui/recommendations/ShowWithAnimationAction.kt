/*
 * Animates the carousel in over duration milliseconds, starting translationFromY pixels down.
 */
package ch.blick.news.seldato.ui.recommendations

data class ShowWithAnimationAction(
    val duration: Long,
    val translationFromY: Float
) : RecommendationsViewModelAction
