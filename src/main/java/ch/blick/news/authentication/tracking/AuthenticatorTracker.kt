/*
 * Sends Firebase tracking events for single sign-on login and logout to the injected tracker,
 * along with optional page metadata. Both methods build the same shape of event: a name plus a
 * mutable parameter map holding an action and the category sso. The string keys and values are
 * grouped in the companion objects.
 */
package ch.blick.news.authentication.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.tracking.Tracker

class AuthenticatorTracker(
    private val tracker: Tracker
) {

    fun trackLogin(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.LOGIN,
            params = mutableMapOf(
                Keys.event_action to EventAction.LOGIN,
                Keys.event_category to EventCategory.SSO
            )
        )

        tracker.trackFirebaseEvent(event, metadata)
    }


    fun trackLogout(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.LOGOUT,
            params = mutableMapOf(
                Keys.event_action to EventAction.LOGOUT,
                Keys.event_category to EventCategory.SSO
            )
        )

        tracker.trackFirebaseEvent(event, metadata)
    }

    /**
     * Event names and action values are equal strings but live in separate objects, so editing one
     * set leaves the other unchanged.
     */
    companion object {

        object Event {
            const val LOGIN = "login"
            const val LOGOUT = "logout"
        }

        object Keys {
            const val event_action = "eventAction"
            const val event_category = "eventCategory"
        }

        object EventAction {
            const val LOGIN = "login"
            const val LOGOUT = "logout"
        }

        object EventCategory {
            const val SSO = "sso"
        }
    }
}
