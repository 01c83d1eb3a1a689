/*
 * Marker type shared by the view models that extra-small live event views accept.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall

import ch.blick.news.sport.ui.liveEvent.SportLiveEventViewModel

interface SportLiveEventXSmallViewModel : SportLiveEventViewModel
