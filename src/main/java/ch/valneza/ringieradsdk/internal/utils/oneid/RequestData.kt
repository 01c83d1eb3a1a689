/*
 * Gson request payload under one-letter JSON keys, where each field defaults to an empty string,
 * map or list.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import com.google.gson.annotations.SerializedName

internal data class RequestData(
    @SerializedName("r")
    val domain: String = "",
    @SerializedName("e")
    val email: Map<String, String> = emptyMap(),
    @SerializedName("k")
    val keys: List<String> = emptyList(),
    @SerializedName("c")
    val cookies: List<String> = emptyList()
)
