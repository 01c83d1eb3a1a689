/*
 * Maps a raw sport type string to the SportType entry whose value matches it exactly, or null when
 * none matches.
 */
package ch.blick.news.sport.data.source

import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType

class SportTypeParserImpl: SportTypeParser {
    companion object Keys

    override fun parse(value: String): SportType? {
        // The match is case-sensitive, and if two entries shared a value the first declared would
        // win.
        return SportType.entries.firstOrNull { it.value == value }
    }
}
