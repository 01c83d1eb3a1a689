/*
 * Builds a SolroRiaDtoParser each time Koin invokes this definition. It passes a BiteDtoParser
 * from the cydevo contract package, plus a second dependency that Koin resolves by its inferred
 * parameter type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.cydevo.data.contract.api.BiteDtoParser
import ch.blick.news.widgets.data.parser.SolroRiaDtoParser
import org.koin.core.definition.Definition

internal val solroRiaDtoParserDefinition : Definition<SolroRiaDtoParser> = {
	SolroRiaDtoParser(
		get<BiteDtoParser>(),
		get(),
	)
}
