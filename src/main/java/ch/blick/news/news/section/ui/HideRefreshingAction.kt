/*
 * Data-free section view model action; its single instance is the whole signal.
 */
package ch.blick.news.news.section.ui

object HideRefreshingAction : SectionViewModelAction
