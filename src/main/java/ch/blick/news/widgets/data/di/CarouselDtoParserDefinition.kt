/*
 * Builds a CarouselDtoParser each time Koin invokes this definition, resolving all four
 * constructor arguments from the container.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.CarouselDtoParser
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import org.koin.core.definition.Definition

internal val carouselDtoParserDefinition : Definition<CarouselDtoParser> = {
	CarouselDtoParser(
		get<AdRingierDtoParser>(),
		get(),
		get(),
		get(),
	)
}
