/*
 * Marker interface with no members, implemented by GalviLinWelcomeAdView.
 */
package ch.valneza.ringieradsdk.external.ads.welcomead

interface GalviLinWelcomeAd
