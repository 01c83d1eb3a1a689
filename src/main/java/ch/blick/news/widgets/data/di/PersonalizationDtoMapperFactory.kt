/*
 * Koin definition function that returns a new PersonalizationDtoMapper on every invoke;
 * CarouselDtoMapperFactory requests this type from its scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PersonalizationDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return PersonalizationDtoMapper()
    }
}
