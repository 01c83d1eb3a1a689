/*
 * Marker type for small live-event view models; it adds no members of its own.
 */
package ch.blick.news.sport.ui.liveEvent.small

import ch.blick.news.sport.ui.liveEvent.SportLiveEventViewModel

interface SportLiveEventSmallViewModel: SportLiveEventViewModel
