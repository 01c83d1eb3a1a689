/*
 * Koin-style factory that resolves a LinkDtoParser from the given scope and injects it into a new
 * MenuDtoParser, returned as Any; the parameters are ignored.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.skeleton.dto.parser.MenuDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MenuDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val linkDtoParser = scope.get<LinkDtoParser>()
        return MenuDtoParser(linkDtoParser)
    }
}
