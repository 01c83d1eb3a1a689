/*
 * Exposes the widgets data Koin module, built on first access.
 */
package ch.blick.news.widgets.data

import ch.blick.news.widgets.data.di.provideWidgetsDataModule
import org.koin.core.module.Module

public object WidgetsData {
    /**
     * lazy makes every read return the same Module instance.
     */
    public val module: Module by lazy { createDataModule() }

    private fun createDataModule(): Module = provideWidgetsDataModule()
}
