/*
 * Event emitted on a banner tap, carrying the tapped view model.
 */
package ch.blick.news.widgets.widgets.sport.sportbanner.ui

data class SportBannerClickEvent(val viewModel: SportBannerViewModel) : SportBannerEvent
