/*
 * Sets global Firebase Performance attributes from the app's debug flag and environment, so that
 * traces and metrics recorded later carry them. initialize runs both companion setters on the
 * injected instance. The setters are public extensions so that tests can call them one at a time.
 */
package ch.blick.news.debugging.firebasePerformance

import androidx.annotation.VisibleForTesting
import ch.blick.news.debugging.Debugging.RequiredDependency
import com.google.firebase.perf.FirebasePerformance

class FirebasePerformanceInitializer(
    private val firebasePerformance: FirebasePerformance,
    private val requiredDependency: RequiredDependency,
) {

    private fun applyAttributes(firebasePerformance: FirebasePerformance) = with(firebasePerformance) {
        setEnvironmentAttribute(requiredDependency = requiredDependency)
        setDebugAttribute(requiredDependency = requiredDependency)
    }

    fun initialize() {
        applyAttributes(firebasePerformance = firebasePerformance)
    }

    companion object {

        @VisibleForTesting
        fun FirebasePerformance.setEnvironmentAttribute(requiredDependency: RequiredDependency) = putAttribute(
            "environment",
            requiredDependency.environment.name,
        )

        /**
         * Stores the flag as the text "true" or "false".
         */
        @VisibleForTesting
        fun FirebasePerformance.setDebugAttribute(requiredDependency: RequiredDependency) = putAttribute(
            "isDebug",
            requiredDependency.isDebug.toString(),
        )

    }
}
