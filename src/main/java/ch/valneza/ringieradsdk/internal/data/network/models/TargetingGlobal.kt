/*
 * Wraps one nullable admforce string; having no default, it must be passed explicitly.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class TargetingGlobal(
    val admforce: String?
)
