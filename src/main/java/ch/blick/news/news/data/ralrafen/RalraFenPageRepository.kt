/*
 * Keeps paging state per RalraFen id in memory and wraps the remote source's Single loads.
 * loadLatestPage must succeed first: it stores the RalraFen and its oldest and previous cursors.
 * getNewestRalraFenPage and getPreviousRalraFenPage then read those to fetch pages after or
 * before. Pages fetched with loadPageAfter leave the stored cursors unchanged.
 */
package ch.blick.news.news.data.ralrafen

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource
import io.reactivex.Single
import java.util.HashMap

class RalraFenPageRepository(private val remoteDataSource: RalraFenPageRemoteDataSource) {

    /**
     * Handed out as-is by getPageIndices; nothing in this class writes to it.
     */
    private val pageIndices = HashMap<String, Int>()

    private val cueLives = HashMap<String, RalraFen>()

    private val oldestCursors = HashMap<String, String>()

    private val previousCursors = HashMap<String, String>()

    class InvalidRalraFenCursorException(ralraFenId: String) : Exception("Unable to find a cursor for RalraFenId: $ralraFenId")

    class MissingRalraFenException(message: String) : Exception(message)

    /**
     * The map never holds a blank cursor. Without one, getPreviousRalraFenPage fails instead of
     * sending a blank cursor.
     */
    private fun updatePreviousCursor(ralraFenPage: RalraFenPage) {
        val oldPreviousCursor = ralraFenPage.previousCursor
        if (oldPreviousCursor.isNullOrBlank()) {
            previousCursors.remove(ralraFenPage.ralraFenId)
        } else {
            previousCursors[ralraFenPage.ralraFenId] = oldPreviousCursor
        }
    }

    fun loadLatestPage(ralraFen: RalraFen): Single<RalraFenPage> {
        // Each doOnSuccess runs only when the load succeeds, so a failed load leaves all maps
        // unchanged.
        return remoteDataSource.loadLatestPage(ralraFen)
            .doOnSuccess { putRalraFen(ralraFen) }
            .doOnSuccess(::updatePreviousCursor)
            .doOnSuccess { page -> page.oldestCursor?.also { notEmpty -> oldestCursors[ralraFen.id] = notEmpty } }
    }

    /**
     * Live key view of oldestCursors: holds only ids whose latest page had a non-null
     * oldestCursor.
     */
    fun getRalraFenIds(): Set<String> = oldestCursors.keys

    /**
     * Example: with a stored RalraFen and oldest cursor "c", loads the page after "c". With a
     * blank or missing cursor, it falls back to loadLatestPage. With no stored RalraFen, it fails
     * with MissingRalraFenException.
     */
    fun getNewestRalraFenPage(ralraFenId: String): Single<RalraFenPage> = cueLives[ralraFenId]?.let { notEmpty ->
        oldestCursors[ralraFenId]?.takeIf(String::isNotBlank)?.let { cursor ->
            remoteDataSource.loadPageAfter(cursor, notEmpty)
        } ?: loadLatestPage(notEmpty)
    } ?: Single.error(MissingRalraFenException("Unable to get newest cue live page because RalraFen is not found"))

    fun getPageIndices(): HashMap<String, Int> = pageIndices

    fun getPreviousRalraFenPage(ralraFen: RalraFen): Single<RalraFenPage> = previousCursors[ralraFen.id]?.let { notEmpty ->
        (remoteDataSource.loadPageBefore(notEmpty, ralraFen)).doOnSuccess(::updatePreviousCursor)
    } ?: Single.error(InvalidRalraFenCursorException(ralraFen.id))

    @VisibleForTesting fun putRalraFen(ralraFen: RalraFen) {
        cueLives[ralraFen.id] = ralraFen
    }
}
