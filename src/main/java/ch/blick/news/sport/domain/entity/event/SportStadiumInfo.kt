/*
 * Describes a venue by name, city and country, with an optional capacity.
 */
package ch.blick.news.sport.domain.entity.event

data class SportStadiumInfo(
    val capacity: Int?,
    val city: String,
    val country: String,
    val name: String
)
