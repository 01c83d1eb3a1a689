/*
 * Declares an empty internal class whose only member is an empty companion object.
 */
package ch.valneza.ringieradsdk.internal.utils.googledai

internal class GalviLinGoogleDAIBuilder {

    companion object
}
