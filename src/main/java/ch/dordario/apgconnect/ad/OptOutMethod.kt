/*
 * Opt-out methods, each paired with an integer value for the server.
 */
package ch.dordario.apgconnect.ad

import ch.dordario.apgconnect.networking.ProguardVisible

enum class OptOutMethod(val serverValue: Int) : ProguardVisible {
    OPERATING_SYSTEM(0),
    MANUAL(1)
}
