/*
 * Plain object action without data, so it keeps the default toString that data objects replace.
 */
package ch.blick.news.news.home.ui

object SlideDownBottomNavigationViewAction : HomeViewModelAction
