package ch.valneza.ringieradsdk.internal.interstitial

/**
 * Interface representing the callback for full-screen interstitial ads
 * during their lifecycle events.
 */
interface GalviLinFullScreenContentCallback
