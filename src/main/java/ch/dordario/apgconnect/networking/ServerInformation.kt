package ch.dordario.apgconnect.networking

import android.content.Context

/**
 * ServerInformation sent along with network calls
 */
open class ServerInformation : ProguardVisible {
    /**
     * Sub object of [ServerInformationDevice] for recognition of current device
     */
    var device: ServerInformationDevice? = null

    /**
     * Sub object of [ServerInformationApp] for recognition of current app
     */
    var app: ServerInformationApp? = null

    /**
     * Sub object of [ServerInformationLocale] for recognition of current locale
     */
    var locale: ServerInformationLocale? = null

    /**
     * Sub object of [ServerInformationSession] for recognition of current session
     */
    var session: ServerInformationSession? = null

    /**
     * Additional payload object for a network call
     */
    var payload: Any? = null

    /**
     * Constructor which initializes all sub informations in one go
     * @param context
     * Context for lookup
     */
    constructor(context: Context?) {
        // A null context leaves all four sub objects null.
        if (context != null) {
            device = ServerInformationDevice(context)
            app = ServerInformationApp(context)
            locale = ServerInformationLocale(context)
            session = ServerInformationSession()
        }
    }

    /**
     * Constructor which only sets the payload
     * @param payload
     * payload object
     */
    constructor(payload: Any?) : this() {
        // The sub objects stay null here; use fillUp to add them.
        this@ServerInformation.payload = payload
    }

    /**
     * Constructor for creating unitialized or empty ServerInformation
     */
    constructor() {}

    /**
     * Method for filling this ServerInformation with values from another one
     */
    fun fillUp(baseInformation: ServerInformation?) {
        // Copies the references, not the objects, and leaves payload untouched. A null base sets
        // all four fields to null.
        device = baseInformation?.device
        app = baseInformation?.app
        locale = baseInformation?.locale
        session = baseInformation?.session
    }
}
