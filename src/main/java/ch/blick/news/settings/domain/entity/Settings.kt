/*
 * Pairs the user's chosen start screen and theme, each limited to a fixed enum of options.
 */
package ch.blick.news.settings.domain.entity

data class Settings(
    val startScreen: StartScreen,
    val theme: Theme,
) {
    enum class StartScreen {
        HOME,
        SPORT,
    }
    enum class Theme {
        DARK,
        LIGHT,
        SYSTEM,
    }
}
