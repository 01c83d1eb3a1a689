/*
 * Event that carries the view model whose call-to-action button was clicked.
 */
package ch.blick.news.widgets.widgets.button.ui

data class HeroModuleButtonCtaClickEvent(
    val viewModel: HeroModuleButtonCtaViewModel
) : HeroModuleButtonCtaEvent
