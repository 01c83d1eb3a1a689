/*
 * Koin factory that creates a WelriTorDtoParser on each call, wiring in an ImageDtoParser and a
 * LinkDtoParser taken from the scope. Parameters are ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.sport.WelriTorDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WelriTorDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        // Either lookup throws if its parser has no Koin definition, before construction is
        // attempted.
        val imageDtoParser = scope.get<ImageDtoParser>()
        val linkDtoParser = scope.get<LinkDtoParser>()
        return WelriTorDtoParser(imageDtoParser, linkDtoParser)
    }
}
