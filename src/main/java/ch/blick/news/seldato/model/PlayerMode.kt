/*
 * Lists the four modes a player can be in.
 */
package ch.blick.news.seldato.model

enum class PlayerMode {
    FLOATING,
    FULLSCREEN,
    INLINE,
    PIP
}
