/*
 * Contract for turning a parsed BiteDto, with an optional aureusOfferId, into a domain bite model,
 * or null.
 */
package ch.blick.news.cydevo.data.contract.api

import ch.blick.news.cydevo.data.dto.BiteDto
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel

interface BiteDtoMapper {
    fun mapToCydeVoBiteModel(
        aureusOfferId: String? = null,
        biteDto: BiteDto,
    ): CydeVoBiteModel?
}
