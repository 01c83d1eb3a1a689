// Stand-in for the Piano SDK (io.piano.android, not served): what an experience is asked for.
package io.piano.android.composer.model

class ExperienceRequest private constructor(
    val zone: String?,
    val url: String?,
    val customVariables: Map<String, List<String>?>,
    val tags: List<String>,
) {
    class Builder {
        private var zone: String? = null
        private var url: String? = null
        private var customVariables: Map<String, List<String>?> = emptyMap()
        private var tags: List<String> = emptyList()

        fun zone(zone: String?) = apply { this.zone = zone }

        fun url(url: String?) = apply { this.url = url }

        fun customVariables(customVariables: Map<String, List<String>?>) = apply { this.customVariables = customVariables }

        fun tags(tags: List<String>) = apply { this.tags = tags }

        fun build() = ExperienceRequest(zone, url, customVariables, tags)
    }
}
