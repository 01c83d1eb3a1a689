/*
 * Builds a CommentingSectionDtoParser each time Koin invokes this definition. The first argument
 * is requested explicitly as AdRingierDtoParser, and the other two by their inferred parameter
 * types.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.CommentingSectionDtoParser
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import org.koin.core.definition.Definition

internal val commentingSectionDtoParserDefinition : Definition<CommentingSectionDtoParser> = {
	CommentingSectionDtoParser(
		get<AdRingierDtoParser>(),
		get(),
		get(),
	)
}
