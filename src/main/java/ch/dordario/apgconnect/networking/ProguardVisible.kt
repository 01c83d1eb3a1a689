package ch.dordario.apgconnect.networking

/**
 * Marks classes that are serialized to or from the server, so their members keep their names.
 */
interface ProguardVisible
