/*
 * Builds a BulletPointsDtoParser that needs no dependencies, each time Koin invokes this
 * definition.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.BulletPointsDtoParser
import org.koin.core.definition.Definition

internal val bulletPointsDtoParserDefinition : Definition<BulletPointsDtoParser> = {
	BulletPointsDtoParser()
}
