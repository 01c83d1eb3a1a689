/*
 * Koin factory that assembles a BottomNavigationTracker from three scope lookups: metadata
 * provider, path formatter and tracker. Each lookup is resolved by the type of its named
 * parameter.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.BottomNavigationTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BottomNavigationTrackerDefinition : (Scope, ParametersHolder) -> BottomNavigationTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BottomNavigationTracker {
        return BottomNavigationTracker(
            bottomNavigationMetadataProvider = scope.get(),
            pathFormatter = scope.get(),
            tracker = scope.get()
        )
    }
}
