/*
 * Maps numeric configuration type codes to their preference key and configuration class; only
 * codes 0 and 3 are mapped.
 */
package ch.dordario.apgconnect.storage

import ch.dordario.apgconnect.networking.KeywordConfiguration
import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object ConfigurationTypeHelper {
    // Known types: 0 = location, 3 = keywords
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConfigurationType

    /**
     * The unchecked cast relies on the caller's T matching the code; unknown codes throw here,
     * whereas getKey returns null for them.
     */
    fun <T : IServiceConfiguration> getConfigurationClass(@ConfigurationType type: Int): Class<T> {
        return when(type) {
            0 -> LocationConfiguration::class.java
            3 -> KeywordConfiguration::class.java
            else -> throw RuntimeException()
        } as Class<T>
    }

    /**
     * Returns the preference name for a code, e.g. type 3 reads and writes "keyword".
     */
    fun getKey(@ConfigurationType configuration : Int) : String? {
        return when(configuration) {
            0 -> "gps"
            3 -> "keyword"
            else -> null
        }
    }
}
