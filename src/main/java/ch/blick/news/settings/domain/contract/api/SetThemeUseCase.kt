/*
 * Contract for applying a theme choice, called like a function.
 */
package ch.blick.news.settings.domain.contract.api

import ch.blick.news.settings.domain.entity.Settings

interface SetThemeUseCase {

    operator fun invoke(theme: Settings.Theme)
}
