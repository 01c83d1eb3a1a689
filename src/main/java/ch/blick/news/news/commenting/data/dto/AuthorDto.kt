/*
 * Raw author data; AuthorDtoMapper rejects any null field or unknown type string.
 */
package ch.blick.news.news.commenting.data.dto

class AuthorDto(
    val name: String?,
    val sub: String?,
    val type: String?
)
