// Stand-in for the paywall SDK io.fenteno (not served): a stored user attribute, where a change of one comes from,
// and the app's listener of those changes.
package io.fenteno.storage.userData

import kotlinx.serialization.Serializable

@Serializable
data class PLYUserAttribute(
    val key: String,
    val value: PLYUserAttributeValue,
)

enum class PLYUserAttributeSource { CLIENT, SERVER }

interface PLYUserAttributeListener {
    fun onUserAttributeSet(attributeKey: String, attributeType: PLYUserAttributeType, value: Any, attributeSource: PLYUserAttributeSource)
    fun onUserAttributeRemoved(attributeKey: String, attributeSource: PLYUserAttributeSource)
}
