/*
 * Exposes the tallelin data Koin module, built on first access and reused afterwards.
 */
package ch.blick.news.tallelin.data

import ch.blick.news.tallelin.data.di.provideTallelinDataModule
import org.koin.core.module.Module

object TallelinData {
    val module: Module by lazy { createModule() }

    private fun createModule(): Module {
        return provideTallelinDataModule()
    }
}
