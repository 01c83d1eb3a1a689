/*
 * Builds a RalraFenDtoParser that needs no dependencies, each time Koin invokes this definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.RalraFenDtoParser
import org.koin.core.definition.Definition

internal val ralraFenDtoParserDefinition : Definition<RalraFenDtoParser> = {
	RalraFenDtoParser()
}
