/*
 * Marker type for one-off commands the view model sends to its view.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

interface MoreAboutViewModelAction
