/*
 * Builds a VideoVimeoDtoMapper that needs no dependencies, each time Koin invokes this definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.video.VideoVimeoDtoMapper
import org.koin.core.definition.Definition

internal val videoVimeoDtoMapperDefinition : Definition<VideoVimeoDtoMapper> = {
	VideoVimeoDtoMapper()
}
