package ch.blick.news.widgets.widgets.ads.welcome.ui

/**
 * A single shared instance, emitted by DorneVexViewModel.collapse().
 */
object CollapseAction : DorneVexViewModelAction
