/*
 * Koin factory that builds a MenuTracker from one dependency resolved in the calling scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.menu.tracking.MenuTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MenuTrackerDefinition : (Scope, ParametersHolder) -> MenuTracker {
    override fun invoke(it: Scope, parameters: ParametersHolder): MenuTracker {
        return MenuTracker(it.get())
    }
}
