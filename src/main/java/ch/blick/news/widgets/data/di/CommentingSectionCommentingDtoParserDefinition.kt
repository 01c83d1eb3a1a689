/*
 * Builds a CommentingSectionCommentingDtoParser that needs no dependencies, each time Koin invokes
 * this definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.CommentingSectionCommentingDtoParser
import org.koin.core.definition.Definition

internal val commentingSectionCommentingDtoParserDefinition : Definition<CommentingSectionCommentingDtoParser> = {
	CommentingSectionCommentingDtoParser()
}
