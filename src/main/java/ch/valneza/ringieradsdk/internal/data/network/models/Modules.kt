/*
 * One module with a nullable name, type, version and settings, plus two required flags.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class Modules(
    val name: String?,
    val type: String?,
    val enabled: Boolean,
    val queueEnabler: Boolean,
    val version: String?,
    val settings: SettingsModule?
)
