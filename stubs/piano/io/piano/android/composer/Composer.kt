// Stand-in for the Piano SDK (io.piano.android, not served): the Composer, which runs experiences. There is no
// backend here; it runs the one experience of the stand-in: content tagged plus, not gifted, asked for without a
// user token or with a subscription status of "notSubscribed" (or none), is restricted: the listeners get a non-site
// event of the paywall placement ("placement:article_restrict"). Any other request gets no event.
package io.piano.android.composer

import android.content.Context
import io.piano.android.composer.listeners.EventTypeListener
import io.piano.android.composer.listeners.ExceptionListener
import io.piano.android.composer.listeners.NonSiteListener
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.EventExecutionContext
import io.piano.android.composer.model.EventModuleParams
import io.piano.android.composer.model.ExperienceRequest
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite
import java.util.UUID

class Composer private constructor(
    val context: Context,
    val aid: String,
    val endpoint: Endpoint,
) {
    var userToken: String? = null
        private set

    /** The last request made, kept for inspection. */
    var lastRequest: ExperienceRequest? = null
        private set

    fun userToken(userToken: String?): Composer = apply { this.userToken = userToken }

    fun getExperience(
        request: ExperienceRequest,
        eventTypeListeners: Collection<EventTypeListener<out EventType>>,
        exceptionListener: ExceptionListener,
    ) {
        lastRequest = request
        if (!isRestricted(request)) return
        val event = Event(
            EventModuleParams("paywall", PAYWALL_PLACEMENT),
            EventExecutionContext("EXPAYWALL", UUID.randomUUID().toString()),
            NonSite,
        )
        eventTypeListeners.filterIsInstance<NonSiteListener>().forEach { it.onExecuted(event) }
    }

    /** Plus content that is not gifted is restricted unless a user (token) with a subscription asks for it. */
    private fun isRestricted(request: ExperienceRequest): Boolean {
        val variables = request.customVariables
        val hasAccess = userToken != null && variables["subscriptionStatus"].orEmpty().any { it != "notSubscribed" }
        return "isPlus" in request.tags && variables["isGifted"]?.contains("true") != true && !hasAccess
    }

    class Endpoint(val composerHost: String, val apiHost: String) {
        companion object {
            @JvmField
            val PRODUCTION = Endpoint("https://c2.piano.io", "https://buy.piano.io")

            @JvmField
            val SANDBOX = Endpoint("https://c2-sandbox.piano.io", "https://sandbox.piano.io")
        }
    }

    companion object {
        private const val PAYWALL_PLACEMENT = "placement:article_restrict"

        private var instance: Composer? = null

        @JvmStatic
        fun init(context: Context, aid: String, endpoint: Endpoint) {
            instance = Composer(context.applicationContext ?: context, aid, endpoint)
        }

        @JvmStatic
        fun getInstance(): Composer = checkNotNull(instance) { "Composer.init must be called first" }
    }
}
