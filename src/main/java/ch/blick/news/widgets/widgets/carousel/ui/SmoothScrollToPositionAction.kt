/*
 * Action naming a target item position; toString prints that position in data-class form.
 */
package ch.blick.news.widgets.widgets.carousel.ui

data class SmoothScrollToPositionAction(
    val position: Int,
) : CarouselViewModelAction {

    override fun toString() = "SmoothScrollToPositionAction(position=$position)"
}
