/*
 * Holds consent modes and purposes, each mapped by an integer key, as read from JSON.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonClass
import io.piano.android.consents.models.Purpose

@JsonClass(generateAdapter = true)
internal class PprvContainer(
    val consent: Map<Int, ConsentModeWrapper>,
    val purposes: Map<Int, Purpose>,
)
