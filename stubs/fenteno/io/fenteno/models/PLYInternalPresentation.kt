// Stand-in for the paywall SDK io.fenteno (not served): a presentation as the SDK keeps it, with the flow step it shows.
package io.fenteno.models

data class PLYInternalPresentation(
    val id: String,
    val flow: Flow? = null,
)
