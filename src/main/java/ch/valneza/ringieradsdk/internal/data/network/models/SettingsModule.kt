/*
 * Holds ten nullable setting strings, each defaulting to null, so an instance can be built with
 * any subset of them supplied.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class SettingsModule(
    val astVersion: String? = null,
    val blockPixelCreativeSize: String? = null,
    val defaultPixelCreativeSize: String? = null,
    val memberId: String? = null,
    val networkId: String? = null,
    val url: String? = null,
    val vastEndpoint: String? = null,
    val ssaiEndpoint: String? = null,
    val vmapEndpoint: String? = null,
    val endpoint: String? = null
)
