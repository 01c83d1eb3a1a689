/*
 * Runs pending app migrations and sets migrated once they complete.
 */
package ch.blick.news.core.migration

import ch.blick.news.core.migration.blu.provider.MigrationVersionProvider
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Scheduler

class AppMigrator(
    private val computationScheduler: Scheduler,
    private val migrationVersionProvider: MigrationVersionProvider,
) {

    /**
     * Set only by setMigrated and never reset.
     */
    var migrated: Boolean = false
        private set

    fun migrate(): Completable {

        val migrationVersionOrNull = migrationVersionProvider.getVersionOrNull()

        return when {
            // A null version (no upgrade) or version 1 needs no work; any other version runs the
            // registered migrations in order on the computation scheduler.
            migrationVersionOrNull != null && migrationVersionOrNull != 1 -> {
                // Pending migrations run in order; none are registered yet.
                Completable.concatArray(*mutableListOf<CompletableSource>().toTypedArray())
                    .subscribeOn(computationScheduler)
                    .doOnComplete(::setMigrated)
            }
            else -> {
                // Deferred until subscription, so migrated stays false if the result is never
                // subscribed.
                Completable.fromCallable {
                    setMigrated()
                }
            }
        }
    }

    private fun setMigrated() {
        migrated = true
    }

}
