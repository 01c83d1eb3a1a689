/*
 * Turns a free-form version string into a VersionModel. It takes the first dotted triple of digits
 * found in the string and converts each part to an integer, and it falls back to 0.0.0 when no
 * triple is found.
 */
package ch.blick.news.news.container.domain.requirements.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.container.domain.requirements.VersionModel

class VersionModelParser {

    fun parseVersion(versionString: String): VersionModel {
        val versionFound = findVersion(versionString)

        // A regex match is never blank, so only a missing match reaches the 0.0.0 branch. For
        // example, "5.12" parses to 0.0.0, while "v5.12.3-beta" yields 5.12.3.
        return if (versionFound.isNullOrBlank()) {
            VersionModel(0, 0, 0)
        } else {
            val versionParts = splitVersion(versionFound)

            VersionModel(
                major = parseMajor(versionParts),
                minor = parseMinor(versionParts),
                patch = parsePatch(versionParts),
            )
        }
    }

    @VisibleForTesting
    fun findVersion(versionString: String): String? {
        val versionMatch = versionPattern.find(versionString)
        return versionMatch?.value
    }

    @VisibleForTesting
    fun parseMajor(versionParts: List<String>): Int {
        // The regex guarantees that each part is made of digits, so toIntOrNull returns null only
        // when a part overflows Int, and that part then becomes 0.
        return versionParts.getOrNull(0)?.toIntOrNull() ?: 0
    }

    @VisibleForTesting
    fun parseMinor(versionParts: List<String>): Int {
        return versionParts.getOrNull(1)?.toIntOrNull() ?: 0
    }

    @VisibleForTesting
    fun parsePatch(versionParts: List<String>): Int {
        return versionParts.getOrNull(2)?.toIntOrNull() ?: 0
    }

    private fun splitVersion(versionString: String) = versionString.split(".")

    companion object {

        private val versionPattern = Regex("""\d+\.\d+\.\d+""")
    }
}
