/*
 * A sealed marker type for actions sent to the carousel, such as SmoothScrollAction.
 */
package ch.blick.news.blickUiComponents.carousel.article.recyclerview

sealed interface ArticleCarouselViewModelAction
