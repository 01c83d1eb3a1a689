/*
 * Contract for changing the start screen, with page metadata that may be null.
 */
package ch.blick.news.settings.domain.contract.api

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.settings.domain.entity.Settings

interface SetStartScreenUseCase {

    operator fun invoke(metadata: Metadata?, startScreen: Settings.StartScreen)
}
