/*
 * Sealed marker type for carousel view-model actions, whose subtypes must live in this module.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui

sealed interface LinkCarouselViewModelAction
