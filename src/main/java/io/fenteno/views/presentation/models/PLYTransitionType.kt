/*
 * Enumerates the transition styles, each mapped to the lowercase string used in serialized data.
 */
package io.fenteno.views.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class PLYTransitionType : Parcelable {
    /**
     * The serialized value has an underscore that the constant name drops.
     */
    @SerialName("full_screen")
    FULLSCREEN,
    @SerialName("push")
    PUSH,
    @SerialName("modal")
    MODAL,
    @SerialName("drawer")
    DRAWER,
    @SerialName("popin")
    POPIN
}
