package ch.blick.news.news.section.ui

/**
 * Instructs to smoothly scroll the widget recycler view after displaying the welcome ad on immersive mode.
 */
object SmoothScrollWidgetRecyclerAfterWelcomeAdOnImmersiveModeAction : SectionViewModelAction
