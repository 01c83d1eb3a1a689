/*
 * Action carrying a callback that takes a height, a nullable top offset and a width, all as Ints.
 */
package ch.blick.news.news.home.ui

data class RequestWelcomeAdSizeAction(val callback: (height: Int, offsetTop: Int?, width: Int) -> Unit) :
    HomeViewModelAction
