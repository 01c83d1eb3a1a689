/*
 * Holds the app configuration, the Piano client and the token repository, and defines the two
 * exceptions that UploadReceiptCallback raises for an empty or an unsuccessful upload response.
 */
package ch.blick.news.news.piano.client

import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.piano.data.token.PianoTokenRepository
import io.piano.android.api.PianoClient

class PianoClientRemoteDataSource(
    private val configuration: NewsConfiguration,
    private val pianoClient: PianoClient,
    private val pianoTokenRepository: PianoTokenRepository
) {

    companion object

    class InvalidResponseFromPianoException(message: String) : Exception(message)

    class UploadReceiptToPianoFailureException(message: String) : Exception(message)
}
