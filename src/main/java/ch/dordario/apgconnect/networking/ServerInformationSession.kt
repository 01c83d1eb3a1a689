package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.APGSDKManager

/**
 * Recognition of the current session: its token and the user id.
 */
class ServerInformationSession : ProguardVisible {
    var session_id: String? = APGSDKManager.sessionId

    var user_id: String? = APGSDKManager.sessionUserId
}
