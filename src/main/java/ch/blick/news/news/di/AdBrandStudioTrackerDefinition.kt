/*
 * Koin factory that builds an AdBrandStudioTracker, resolving its single constructor dependency
 * from the calling scope by inferred type.
 */
package ch.blick.news.news.di

import ch.blick.news.news.tracking.AdBrandStudioTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdBrandStudioTrackerDefinition : (Scope, ParametersHolder) -> AdBrandStudioTracker {
    override fun invoke(it: Scope, parameters: ParametersHolder): AdBrandStudioTracker {
        return AdBrandStudioTracker(it.get())
    }
}
