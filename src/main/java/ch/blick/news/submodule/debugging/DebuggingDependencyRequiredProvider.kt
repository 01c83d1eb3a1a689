/*
 * Supplies the Debugging module's required dependency from the build section of the app
 * Configuration.
 */
package ch.blick.news.submodule.debugging

import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.debugging.Debugging

internal class DebuggingDependencyRequiredProvider(private val configuration: Configuration) {
    fun createRequiredDependency() =
        object : Debugging.RequiredDependency {
            // Both values are read once, when the object is created, not on each access.
            override val isDebug: Boolean = configuration.build.isDebug
            override val environment: Environment = configuration.build.environment
        }
}
