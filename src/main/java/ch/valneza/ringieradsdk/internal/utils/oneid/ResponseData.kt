/*
 * Gson response payload, where each field stays null if its JSON key is absent.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import com.google.gson.annotations.SerializedName

internal data class ResponseData(
    @SerializedName("i")
    val i: String? = null,
    @SerializedName("oid")
    val oid: String? = null
)
