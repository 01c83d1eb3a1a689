/*
 * Singleton action with no payload, declared as a data object with generated equals and toString.
 */
package ch.blick.news.news.home.ui

data object ShowTopicFmtOnboardingAction : HomeViewModelAction
