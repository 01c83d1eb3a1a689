package ch.valneza.ringieradsdk.internal.utils.uuid

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/**
 * Generates name based UUIDs.
 *
 * All generated ids use the RFC 4122 variant to be interoperable with other implementations.
 */
internal object UUIDHasherManager {

    // Base namespace
    private val BASE_NAMESPACE = UUID(7757371264673321425L, -9172705715073830712L)

    private val PLACEMENT_NAMESPACE = UUID(7757371268968288721L, -9172705715073830712L)

    private val PPID_NAMESPACE = UUID(7757371273263256017L, -9172705715073830712L)

    private val KEYWORD_NAMESPACE = UUID(7757371281853190609L, -9172705715073830712L)

    /**
     * Generate a name based UUID of the given version from an optional namespace and a name.
     */
    private fun hashNameBased(version: Int, algorithm: String, name: String, namespace: UUID? = null): UUID {
        val md = getDigest(algorithm)

        namespace?.let {
            // The namespace goes first as 16 big-endian bytes, most significant half then least,
            // followed by the name.
            md.update(
                ByteBuffer.allocate(16)
                    .apply {
                        putLong(it.mostSignificantBits)
                        putLong(it.leastSignificantBits)
                    }
                    .array()
            )
        }

        // Kotlin encodes the name as UTF-8, so equal text gives equal bytes on every device.
        md.update(name.toByteArray())

        // SHA-1 yields 20 bytes; only the first 16 become the UUID.
        return md.digest().toUUID(version = version.toLong())
    }

    /**
     * A shorter array throws BufferUnderflowException.
     */
    private fun ByteArray.toUUID(version: Long): UUID {
        val byteBuffer = ByteBuffer.wrap(this)
        var mostSigBits = byteBuffer.long
        var leastSigBits = byteBuffer.long

        // Set the version bits
        mostSigBits = mostSigBits and 0xf000L.inv() or ((version and 0xf) shl 12)
        // Set the RFC 4122 variant bits
        leastSigBits = leastSigBits and 0x3fffffffffffffffL or Long.MIN_VALUE

        // For version 5 the third group of the UUID string starts with 5, and the fourth with 8,
        // 9, a or b.
        return UUID(mostSigBits, leastSigBits)
    }

    /**
     * An unavailable algorithm is rethrown as RuntimeException naming it.
     */
    private fun getDigest(algorithm: String) = runCatching { 
        MessageDigest.getInstance(algorithm) 
    }.getOrNull() ?: throw RuntimeException("%s not supported.".format(algorithm))

    /**
     * No namespace is passed, so the result depends only on the name; equal names always map to
     * the same UUID.
     */
    fun nameToUuid(name: String): UUID {
        // RFC_4122
        return hashNameBased(5, "SHA-1", name)
    }
}
