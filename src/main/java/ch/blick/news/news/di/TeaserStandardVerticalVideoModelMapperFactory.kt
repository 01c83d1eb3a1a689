/*
 * Returns a fresh TeaserStandardVerticalVideoModelMapper per invoke, built with no dependencies
 * from the scope or the parameters.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.mapper.TeaserStandardVerticalVideoModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardVerticalVideoModelMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        TeaserStandardVerticalVideoModelMapper()
}
