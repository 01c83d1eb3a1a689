/*
 * Downloads a WebVTT file and turns it into a TextTrackModel. The request runs on the I/O
 * scheduler. Failed downloads are retried with exponential delay on that same scheduler, and only
 * a successful response body reaches the parser.
 */
package ch.blick.news.seldato.data.texttrack.datasource

import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.seldato.data.texttrack.TextTrackModel
import ch.blick.news.seldato.data.texttrack.datasource.remote.TextTrackService
import ch.blick.news.seldato.data.texttrack.datasource.remote.parser.TextTrackModelParser
import io.reactivex.Scheduler
import io.reactivex.Single

class TextTrackRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val textTrackModelParser: TextTrackModelParser,
    private val textTrackService: TextTrackService,
) {

    /**
     * The parse step comes after retryWhen, so a malformed file fails the Single without another
     * download.
     */
    fun loadTextTrackModel(vttFileName: String): Single<TextTrackModel> =
        textTrackService
            .getTextTrack(vttFileName)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
            .map(textTrackModelParser::parseTextTrackModel)
}
