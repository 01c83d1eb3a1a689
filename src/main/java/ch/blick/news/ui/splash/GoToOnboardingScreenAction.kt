/*
 * Data-free singleton splash action, where equality is identity as with any object.
 */
package ch.blick.news.ui.splash

internal object GoToOnboardingScreenAction : SplashViewModelAction()
