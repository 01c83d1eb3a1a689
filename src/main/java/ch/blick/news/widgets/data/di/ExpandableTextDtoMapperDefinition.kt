/*
 * Builds an ExpandableTextDtoMapper that needs no dependencies, each time Koin invokes this
 * definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.ExpandableTextDtoMapper
import org.koin.core.definition.Definition

internal val expandableTextDtoMapperDefinition : Definition<ExpandableTextDtoMapper> = {
	ExpandableTextDtoMapper()
}
