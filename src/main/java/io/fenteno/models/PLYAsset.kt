/*
 * Serializable asset record: a kind that defaults to image, plus an optional URL and a dark
 * variant read from dark_url.
 */
package io.fenteno.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PLYAsset(
    val type: PLYAssetType = PLYAssetType.IMAGE,
    val url: String? = null,
    @SerialName("dark_url")
    val darkUrl: String? = null,
)
