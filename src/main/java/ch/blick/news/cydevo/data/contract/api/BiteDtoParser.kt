/*
 * Contract for turning one bite JSON object into a BiteDto.
 */
package ch.blick.news.cydevo.data.contract.api

import ch.blick.news.cydevo.data.dto.BiteDto
import com.google.gson.JsonObject

interface BiteDtoParser {
    fun parse(
        biteJsonObject: JsonObject
    ): BiteDto
}
