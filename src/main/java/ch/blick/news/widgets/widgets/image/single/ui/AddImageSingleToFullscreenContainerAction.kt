/*
 * Stateless singleton ImageSingleViewModelAction; carries no data, so only its identity matters.
 */
package ch.blick.news.widgets.widgets.image.single.ui

object AddImageSingleToFullscreenContainerAction : ImageSingleViewModelAction
