package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.service.IServiceConfiguration
import com.google.gson.annotations.SerializedName

/**
 * Keyword configuration
 *
 */
class KeywordConfiguration : IServiceConfiguration {
    /**
     * delays
     */
    @SerializedName("delays")
    var delays = arrayOf<Int>(500, 2000)

    /**
     * Get the Configuration Type
     *
     * @see IServiceConfiguration
     * @return The Type of Configuration
     */
    override val type: Int
        get() = 3

    /**
     * Whether this configuration is enabled
     *
     * @see IServiceConfiguration
     */
    override val isEnabled: Boolean
        get() = true
}
