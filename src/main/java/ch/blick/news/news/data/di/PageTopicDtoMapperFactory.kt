/*
 * Koin-style factory function that constructs a new PageTopicDtoMapper on every invocation and
 * uses neither the scope nor the parameters.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.page.dto.mapper.PageTopicDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PageTopicDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PageTopicDtoMapper()
    }
}
