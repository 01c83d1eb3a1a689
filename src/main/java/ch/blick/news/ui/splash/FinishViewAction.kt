/*
 * Data-free singleton splash view model action, so every reference is one instance.
 */
package ch.blick.news.ui.splash

internal object FinishViewAction : SplashViewModelAction()
