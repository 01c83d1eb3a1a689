/*
 * Two optional offsets plus a flag that leaves lazy loading off unless set.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class LazyLoading(
    val offset: Int? = null,
    val offsetPosition: Int? = null,
    val enabled: Boolean = false
)
