/*
 * Sets up the Piano Composer SDK from NewsConfiguration, mapping the app's own endpoint enum onto
 * Composer's, then hands the SDK the user token read from PianoTokenRepository.
 */
package ch.blick.news.news.piano.initialization

import android.content.Context
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.piano.data.token.PianoTokenRepository
import io.piano.android.composer.Composer

class PianoInitializer(
  private val configuration: NewsConfiguration,
  private val context: Context,
  private val pianoTokenRepository: PianoTokenRepository
) {
  private fun NewsConfiguration.Piano.Endpoint.toComposerEndpoint() = when (this) {
    NewsConfiguration.Piano.Endpoint.PRODUCTION -> Composer.Endpoint.PRODUCTION
    NewsConfiguration.Piano.Endpoint.SANDBOX -> Composer.Endpoint.SANDBOX
  }

  fun initialize() {
    Composer
      .init(
        context,
        configuration.piano.templateId,
        configuration.piano.endpoint.toComposerEndpoint()
      )
    // This has to follow Composer.init, because the token is set on the instance that init
    // configures.
    Composer
      .getInstance()
      .userToken(pianoTokenRepository.getToken())
  }
}
