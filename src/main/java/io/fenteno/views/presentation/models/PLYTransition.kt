/*
 * Describes how a view transitions on screen, decoded from snake_case JSON keys and parcelable so
 * it can pass between Android components.
 */
package io.fenteno.views.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PLYTransition (
    val type: PLYTransitionType = PLYTransitionType.FULLSCREEN,
    @SerialName("height_percentage")
    val heightPercentage: Float? = null,
    @SerialName("background_colors")
    val backgroundColors: Colors? = null,
): Parcelable
