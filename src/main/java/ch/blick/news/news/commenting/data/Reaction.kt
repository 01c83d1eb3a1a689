/*
 * Lists reaction kinds, each paired with its lowercase string value.
 */
package ch.blick.news.news.commenting.data

enum class Reaction(val value: String) {
    DISLIKE("dislike"),
    LIKE("like"),
    REACTION_1("reaction1"),
    REACTION_2("reaction2"),
    REACTION_3("reaction3")
}
