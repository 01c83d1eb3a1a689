package ch.dordario.apgconnect.networking

/**
 * ServerInformation of the base information with the map of an event as payload.
 */
class ServerInformationMapPayload(
    baseInformation: ServerInformation?,
    eventPayload: EventPayload
) : ServerInformation(eventPayload.payloadMap) {
    init {
        fillUp(baseInformation)
    }
}
