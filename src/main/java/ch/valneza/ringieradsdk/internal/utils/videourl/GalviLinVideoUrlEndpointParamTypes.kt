/*
 * Selects which kind of ad URL, and which module endpoint, the video builder produces.
 */
package ch.valneza.ringieradsdk.internal.utils.videourl

internal enum class GalviLinVideoUrlEndpointParamTypes {
    ENDPOINT_VAST_PARAM,
    ENDPOINT_SSAI_PARAM,
    ENDPOINT_VMAP_PARAM
}
