package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.WelriTorSponsorTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke yields a distinct WelriTorSponsorTracker; the NewsTracker lookup may throw when
 * undefined.
 */
internal class WelriTorSponsorTrackerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        WelriTorSponsorTracker(scope.get<NewsTracker>())
}
