/*
 * Maps login and subscription state to a targeting code. Being logged out takes precedence over
 * subscription status, so a subscribed but anonymous user gets "0".
 */
package ch.blick.news.news.data.blu.provider

class AdOneLogIdTargetingKeywordProvider {
    fun getTargetingKeyword(
        hasUserSubscription: Boolean,
        isUserLoggedIn: Boolean,
    ): String {
        return when {
            !isUserLoggedIn -> {
                Values.ANONYMOUS // "0"
            }

            // Reached only for logged-in users.
            hasUserSubscription -> {
                Values.LOGGED_IN_SUBSCRIBED // "3"
            }

            else -> {
                Values.LOGGED_IN_NOT_SUBSCRIBED // "2"
            }
        }
    }

    companion object Values {
        const val ANONYMOUS = "0"
        const val LOGGED_IN_NOT_SUBSCRIBED = "2"
        const val LOGGED_IN_SUBSCRIBED = "3"
    }
}
