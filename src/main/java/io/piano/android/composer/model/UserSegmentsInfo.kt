/*
 * Holds a list of segment names and an optional expiry time.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal class UserSegmentsInfo(
    @JvmField val segments: List<String>,
    @JvmField val expiresAt: Date?
)
