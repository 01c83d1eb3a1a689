/*
 * Fetches a token from the remote service on the I/O scheduler and maps the JSON reply to the user
 * reference token string.
 */
package ch.blick.news.news.piano.data.token.datasource.remote

import ch.blick.news.news.piano.data.token.datasource.remote.parser.PianoTokenParser
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

class PianoTokenRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val pianoTokenService: PianoTokenService,
    private val pianoTokenParser: PianoTokenParser
) {

    fun fetchPianoToken(): Single<String> {
        return pianoTokenService
            .getPianoToken()
            .subscribeOn(ioScheduler)
            .map(::parsePianoToken)
    }

    /**
     * A null parse result is thrown here, so inside map it reaches subscribers as the Single's
     * error.
     */
    private fun parsePianoToken(jsonObject: JsonObject): String {
        return pianoTokenParser.parseUserRefToken(jsonObject)
            ?: throw IllegalStateException("Unable to parse piano jsonObject")
    }
}
