/*
 * Event that carries the lead image view model when its credit is clicked.
 */
package ch.blick.news.widgets.widgets.leadimage.ui

data class LeadImageCreditClickEvent(val viewModel: LeadImageViewModel) : LeadImageEvent
