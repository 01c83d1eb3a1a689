/*
 * Builds a DataWrapperDtoParser that needs no dependencies, each time Koin invokes this
 * definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.DataWrapperDtoParser
import org.koin.core.definition.Definition

internal val dataWrapperDtoParserDefinition : Definition<DataWrapperDtoParser> = {
	DataWrapperDtoParser()
}
