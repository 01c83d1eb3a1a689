/*
 * Holds the minimum app version; null means no usable minimum was found.
 */
package ch.blick.news.news.container.data.requirements

data class VersionRequirements(
    val minAppVersion: String?,
)
