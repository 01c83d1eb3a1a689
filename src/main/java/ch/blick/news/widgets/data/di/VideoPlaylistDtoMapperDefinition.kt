/*
 * Builds a VideoPlaylistDtoMapper that needs no dependencies, each time Koin invokes this
 * definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.video.VideoPlaylistDtoMapper
import org.koin.core.definition.Definition

internal val videoPlaylistDtoMapperDefinition : Definition<VideoPlaylistDtoMapper> = {
	VideoPlaylistDtoMapper()
}
