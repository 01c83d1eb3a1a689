package ch.blick.news.news.section.ui

/**
 * Instructs to slide down the bottom banner navigation with an animation.
 */
object SlideDownBottomNavigationViewAction : SectionViewModelAction
