/*
 * Koin-style factory that resolves a TeaserStandardDtoMapper from the scope and hands it to a new
 * VideoPlaylistDtoMapper on every invocation; it never reads the parameters.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.videoplaylist.dto.mapper.VideoPlaylistDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPlaylistDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val teaserStandardDtoMapper = scope.get<TeaserStandardDtoMapper>()
        return VideoPlaylistDtoMapper(teaserStandardDtoMapper)
    }
}
