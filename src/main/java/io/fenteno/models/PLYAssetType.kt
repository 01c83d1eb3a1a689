/*
 * Asset kinds, serialized as the lowercase strings image and lottie.
 */
package io.fenteno.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class PLYAssetType {
    @SerialName("image")
    IMAGE,

    @SerialName("lottie")
    LOTTIE,
}
