/*
 * Koin factory that creates a SolroRiaTracker, resolving its single constructor dependency from
 * the scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.SolroRiaTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SolroRiaTrackerDefinition : (Scope, ParametersHolder) -> SolroRiaTracker {
    override fun invoke(it: Scope, parameters: ParametersHolder): SolroRiaTracker {
        return SolroRiaTracker(it.get())
    }
}
