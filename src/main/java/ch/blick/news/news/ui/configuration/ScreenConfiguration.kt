/*
 * Names the four window and orientation presets that ScreenConfigurator can apply.
 */
package ch.blick.news.news.ui.configuration

enum class ScreenConfiguration { DEFAULT, FASTLANE, FULLSCREEN, IMMERSIVE }
