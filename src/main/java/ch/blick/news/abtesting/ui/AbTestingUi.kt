/*
 * Exposes the UI Koin module, which a synchronized lazy builds on the first request and reuses on
 * later calls.
 */
package ch.blick.news.abtesting.ui

import ch.blick.news.abtesting.ui.di.createAbTestingModule
import org.koin.core.module.Module

object AbTestingUi {

  fun getKoinModule(): Module {
    return koinModule.value
  }

  private fun buildModule(): Module = createAbTestingModule()

  private val koinModule = lazy { buildModule() }
}
