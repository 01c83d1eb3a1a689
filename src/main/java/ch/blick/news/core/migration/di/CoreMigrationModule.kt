/*
 * Koin module that provides one shared AppMigrator, using the scheduler registered as
 * computationScheduler.
 */
package ch.blick.news.core.migration.di

import ch.blick.news.core.migration.AppMigrator
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun coreMigrationModule() = module {

    // App Migration
    single { AppMigrator(get(named("computationScheduler")), get()) }
}
