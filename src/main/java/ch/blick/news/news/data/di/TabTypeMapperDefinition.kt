/*
 * Koin definition that returns a new TabTypeMapper from its empty constructor, reading neither the
 * Scope nor the ParametersHolder.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.widget.mapper.TabTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TabTypeMapperDefinition : Function2<Scope, ParametersHolder, TabTypeMapper> {
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): TabTypeMapper = TabTypeMapper()
}
