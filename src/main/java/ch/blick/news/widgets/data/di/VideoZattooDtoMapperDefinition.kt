/*
 * Builds a VideoZattooDtoMapper each time Koin invokes this definition. It passes a
 * CalendarProvider, plus one more dependency that Koin resolves by the constructor parameter's
 * type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.base.blu.provider.CalendarProvider
import ch.blick.news.widgets.data.mapper.video.VideoZattooDtoMapper
import org.koin.core.definition.Definition

internal val videoZattooDtoMapperDefinition : Definition<VideoZattooDtoMapper> = {
	VideoZattooDtoMapper(
		get<CalendarProvider>(),
		get(),
	)
}
