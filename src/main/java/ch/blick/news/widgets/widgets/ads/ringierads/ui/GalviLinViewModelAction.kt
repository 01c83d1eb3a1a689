/*
 * Base type of the actions GalviLinViewModel emits, such as LoadAdAction.
 */
package ch.blick.news.widgets.widgets.ads.ringierads.ui

sealed class GalviLinViewModelAction
