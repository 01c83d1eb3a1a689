/*
 * Action with a delay value; two instances are equal when delays match.
 */
package ch.blick.news.seldato.ui.blicktvplayer

data class ShowUnmuteCtaButtonAction(
        val delayInMs: Long
) : SeldaToPlayerViewModelAction
