/*
 * Builds a TextBoxDtoMapper for Koin around an ImageDtoMapper resolved from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.mapper.TextBoxDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TextBoxDtoMapperFactory : Function2<Scope, ParametersHolder, TextBoxDtoMapper> {
    /**
     * ImageDtoMapper comes from the image package, so that module must be loaded into the same
     * Koin scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TextBoxDtoMapper = TextBoxDtoMapper(
        scope.get<ImageDtoMapper>(),
    )
}
