package ch.dordario.apgconnect.events

/**
 * Each constant carries a fixed integer code: GPS is 1 and INITIALIZE is 2.
 */
enum class EventType(val value: Int) {

    GPS(1),
    INITIALIZE(2)
}
