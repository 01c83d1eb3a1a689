/*
 * Marker type for medium live-event view models; declares no members of its own.
 */
package ch.blick.news.sport.ui.liveEvent.medium

import ch.blick.news.sport.ui.liveEvent.SportLiveEventViewModel

interface SportLiveEventMediumViewModel : SportLiveEventViewModel
