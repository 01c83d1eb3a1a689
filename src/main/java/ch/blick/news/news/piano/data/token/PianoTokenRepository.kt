/*
 * Caches a Piano token in memory. fetchToken stores the remote value only when its Single
 * succeeds, setToken overwrites it directly, and getToken returns null until one of them has run.
 */
package ch.blick.news.news.piano.data.token

import ch.blick.news.news.piano.data.token.datasource.remote.PianoTokenRemoteDataSource
import io.reactivex.Single

class PianoTokenRepository(
    private val pianoTokenRemoteDataSource: PianoTokenRemoteDataSource
) {

    private var token: String? = null

    fun fetchToken(): Single<String> =
        pianoTokenRemoteDataSource
            .fetchPianoToken()
            .doOnSuccess { token = it }

    fun getToken(): String? = token

    fun setToken(token: String?) {
        this.token = token
    }
}
