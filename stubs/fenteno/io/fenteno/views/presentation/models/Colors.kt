// Stand-in for the paywall SDK io.fenteno (not served): the background colours of a transition. The stand-in carries
// none, so there is no colour for the current theme.
package io.fenteno.views.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class Colors : Parcelable {
    fun color(): String? = null
}
