/*
 * Builds a VideoYoutubeDtoMapper that needs no dependencies, each time Koin invokes this
 * definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.video.VideoYoutubeDtoMapper
import org.koin.core.definition.Definition

internal val videoYoutubeDtoMapperDefinition : Definition<VideoYoutubeDtoMapper> = {
	VideoYoutubeDtoMapper()
}
