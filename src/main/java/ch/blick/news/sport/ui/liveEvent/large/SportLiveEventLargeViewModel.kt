/*
 * A marker type for large live-event view models, adding no members.
 */
package ch.blick.news.sport.ui.liveEvent.large

import ch.blick.news.sport.ui.liveEvent.SportLiveEventViewModel

interface SportLiveEventLargeViewModel : SportLiveEventViewModel
