/*
 * Action telling GraphicsViewModel's observers to release resources they hold.
 */
package ch.blick.news.seldato.ui.graphics

object ReleaseResourcesAction : GraphicsViewModelAction
