/*
 * Location settings parsed from JSON: type 0, enabled unless the "enabled" field is explicitly
 * false.
 */
package ch.dordario.apgconnect.service

import com.google.gson.annotations.SerializedName

class LocationConfiguration : IServiceConfiguration {
    @SerializedName("enabled")
    var mEnabled: Boolean? = null

    override val type: Int
        get() = 0

    override val isEnabled: Boolean
        get() = mEnabled ?: true
}
