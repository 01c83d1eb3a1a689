/*
 * Builds a fresh EmbeddedContentDtoMapper whenever Koin invokes this definition; nothing is looked
 * up from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.EmbeddedContentDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmbeddedContentDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return EmbeddedContentDtoMapper()
    }
}
