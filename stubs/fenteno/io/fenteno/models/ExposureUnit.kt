// Stand-in for the paywall SDK io.fenteno (not served): the unit of an exposure window.
package io.fenteno.models

import kotlinx.serialization.Serializable

@Serializable
enum class ExposureUnit {
    SECONDS
}
