/*
 * Wraps the user segments container read from the userSegments JSON field.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class PcusContainer(val userSegments: UserSegmentsContainer)
