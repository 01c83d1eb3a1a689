/*
 * Koin definition for FormHearkenDtoMapper, built without any scope lookups.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.FormHearkenDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FormHearkenDtoMapperDefinition : Function2<Scope, ParametersHolder, FormHearkenDtoMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FormHearkenDtoMapper {
        // Every invocation creates a separate mapper; any sharing comes from how Koin registers
        // this definition.
        return FormHearkenDtoMapper()
    }
}
