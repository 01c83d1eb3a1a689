/*
 * Serializable pairing of an ExposureUnit with a Long count, defaulting to zero SECONDS.
 */
package io.fenteno.models

import kotlinx.serialization.Serializable

@Serializable
data class ExposureWindow(
    val unit: ExposureUnit = ExposureUnit.SECONDS,
    val value: Long = 0
)
