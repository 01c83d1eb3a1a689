/*
 * Holds four optional strings, all null by default; it serializes stepId and vendorId under
 * snake_case names and can be passed in an Android Parcel.
 */
package io.fenteno.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Flow(
    val id: String? = null,
    @SerialName("step_id") val stepId: String? = null,
    @SerialName("vendor_id") val vendorId: String? = null,
    val version: String? = null,
): Parcelable
