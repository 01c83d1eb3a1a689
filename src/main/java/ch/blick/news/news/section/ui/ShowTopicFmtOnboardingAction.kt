package ch.blick.news.news.section.ui

/**
 * Instructs to show the onboarding for the topic fmt widgets.
 */
data object ShowTopicFmtOnboardingAction : SectionViewModelAction
