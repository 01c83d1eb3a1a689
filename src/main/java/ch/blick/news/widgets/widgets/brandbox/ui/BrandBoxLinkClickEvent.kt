/*
 * Event in the BrandBoxEvent family that pairs a Link with its BrandBoxViewModel.
 */
package ch.blick.news.widgets.widgets.brandbox.ui

import ch.blick.news.base.interfaces.Link

data class BrandBoxLinkClickEvent(val link: Link, val viewModel: BrandBoxViewModel) : BrandBoxEvent
