/*
 * Contract for mapping a string to a SportType, with a nullable result for values it cannot map.
 */
package ch.blick.news.sport.data.contract.api

import ch.blick.news.sport.domain.entity.SportType

interface SportTypeParser {

    fun parse(value: String): SportType?
}
