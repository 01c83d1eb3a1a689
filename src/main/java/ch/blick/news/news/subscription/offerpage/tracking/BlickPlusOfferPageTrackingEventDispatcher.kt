/*
 * Holds a PianoTrackingEventDispatcher as a private constructor property and declares no members.
 */
package ch.blick.news.news.subscription.offerpage.tracking

import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher

class BlickPlusOfferPageTrackingEventDispatcher(
    private val pianoTrackingEventDispatcher: PianoTrackingEventDispatcher,
)
