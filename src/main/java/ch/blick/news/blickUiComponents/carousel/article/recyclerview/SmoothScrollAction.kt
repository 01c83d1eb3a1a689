package ch.blick.news.blickUiComponents.carousel.article.recyclerview

/**
 * Action to smoothly scroll to the given [position].
 */
internal data class SmoothScrollAction(val position: Int) : ArticleCarouselViewModelAction
