/*
 * Value class for a fetch result. With no arguments it is empty, meaning no map entries and a null
 * acsUrl.
 */
package ch.valneza.ringieradsdk.internal.utils.audienzz

public data class AudienzzResultPayload(
    val payload: Map<String, Any> = emptyMap(),
    val acsUrl: String? = null,
)
