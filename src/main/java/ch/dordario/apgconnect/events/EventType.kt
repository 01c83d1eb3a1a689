package ch.dordario.apgconnect.events

/**
 * Each constant carries a fixed integer code: GPS is 1, INITIALIZE is 2 and PUBLISHER is 3.
 */
enum class EventType(val value: Int) {

    GPS(1),
    INITIALIZE(2),
    PUBLISHER(3)
}
