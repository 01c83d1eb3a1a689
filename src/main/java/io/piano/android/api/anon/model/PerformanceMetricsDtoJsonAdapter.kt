/*
 * Reads and writes PerformanceMetricsDto as a JSON object with string values under ga_account,
 * is_enabled and track_only_aids. fromJson clears one mask bit for each key it meets and calls the
 * constructor directly only if all three were seen. Otherwise it passes the mask to the
 * default-argument constructor, located by reflection once and cached in constructorRef, so
 * missing keys become null. One String adapter serves every property in both directions.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PerformanceMetricsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PerformanceMetricsDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ga_account",
        "is_enabled",
        "track_only_aids"
    )

    /**
     * This one adapter is shared by all three properties, since they are all String?.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gaAccount")

    @Volatile
    private var constructorRef: Constructor<PerformanceMetricsDto>? = null

    override fun fromJson(reader: JsonReader): PerformanceMetricsDto {
        reader.beginObject()
        var gaAccount: String? = null
        var isEnabled: String? = null
        var trackOnlyAids: String? = null
        // The mask starts as all ones; bits 0, 1 and 2 belong to ga_account, is_enabled and
        // track_only_aids, in that order.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    gaAccount = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isEnabled = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // The bit is cleared whatever the adapter returns, so the returned value is
                    // used instead of the default.
                    trackOnlyAids = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // If, for example, only trackOnlyAids is missing, the mask is 0xfffffffc, which fails this
        // test and takes the reflective path with bit 2 still set.
        if (mask == 0xfffffff8.toInt()) {
            return PerformanceMetricsDto(
                gaAccount,
                isEnabled,
                trackOnlyAids
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<PerformanceMetricsDto> = this.constructorRef ?:
                PerformanceMetricsDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                gaAccount,
                isEnabled,
                trackOnlyAids,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PerformanceMetricsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ga_account")
        stringAdapter.toJson(writer, value.gaAccount)
        writer.name("is_enabled")
        stringAdapter.toJson(writer, value.isEnabled)
        writer.name("track_only_aids")
        stringAdapter.toJson(writer, value.trackOnlyAids)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the text built.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PerformanceMetricsDto").append(')')
    }
}
