/*
 * Event in the BrandBoxEvent family that carries a BrandBoxViewModel.
 */
package ch.blick.news.widgets.widgets.brandbox.ui

data class BrandBoxButtonClickEvent(val viewModel: BrandBoxViewModel) : BrandBoxEvent
