// Stand-in for the Piano SDK (io.piano.android, not served): the Composer, which runs experiences. There is no
// backend here: a request answers with no experience, so no event reaches the listeners.
package io.piano.android.composer

import android.content.Context
import io.piano.android.composer.listeners.EventTypeListener
import io.piano.android.composer.listeners.ExceptionListener
import io.piano.android.composer.model.ExperienceRequest
import io.piano.android.composer.model.events.EventType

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
        private var instance: Composer? = null

        @JvmStatic
        fun init(context: Context, aid: String, endpoint: Endpoint) {
            instance = Composer(context.applicationContext ?: context, aid, endpoint)
        }

        @JvmStatic
        fun getInstance(): Composer = checkNotNull(instance) { "Composer.init must be called first" }
    }
}
