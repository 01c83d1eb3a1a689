/*
 * Sealed base for the navigation actions emitted by the splash view model.
 */
package ch.blick.news.ui.splash

sealed class SplashViewModelAction
