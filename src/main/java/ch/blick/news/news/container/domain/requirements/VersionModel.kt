/*
 * Holds a three-part numeric version and orders it by major, then minor, then patch. Equality and
 * hashing use the same three fields, so they agree with that ordering.
 */
package ch.blick.news.news.container.domain.requirements

class VersionModel(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
) : Comparable<VersionModel> {

    override fun compareTo(other: VersionModel): Int {
        // A later part is compared only when all earlier parts are equal. For example, 2.0.0
        // against 1.9.9 returns 1 at the major step, while 1.2.3 against 1.2.10 reaches the patch
        // step and returns -1.
        return when {
            major > other.major -> 1
            major < other.major -> -1
            minor > other.minor -> 1
            minor < other.minor -> -1
            patch > other.patch -> 1
            patch < other.patch -> -1
            else -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionModel) return false
        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false
        return true
    }

    override fun hashCode(): Int {
        var result = major.hashCode()
        result = 31 * result + minor.hashCode()
        result = 31 * result + patch.hashCode()
        return result
    }

    override fun toString(): String {
        return "VersionModel(major=$major, minor=$minor, patch=$patch)"
    }
}
