/*
 * Author of a comment or answer, whose role is one of four fixed Type values.
 */
package ch.blick.news.news.commenting.data.model

data class AuthorModel constructor(
    val name: String,
    val sub: String,
    val type: Type
) {

    enum class Type {
        ADMIN,
        MODERATOR,
        JOURNALIST,
        USER
    }
}
