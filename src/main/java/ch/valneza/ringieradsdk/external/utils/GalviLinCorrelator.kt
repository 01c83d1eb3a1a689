/*
 * Returns a random 16-digit string, which is a fraction of 10^16 zero-padded on the left.
 */
package ch.valneza.ringieradsdk.external.utils

import java.util.Random

object GalviLinCorrelator {

    @JvmStatic
    fun generateCorrelator(): String {
        return String.format("%016d", (Random().nextDouble() * 10000000000000000L).toLong())
    }
}
