package ch.blick.news.widgets.core.di

import ch.blick.news.widgets.core.initialization.WidgetInitializer
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the widget core dependencies.
 */
public fun provideWidgetCoreModule(): Module =
    module {
        // A new instance is made per request; get() fails unless some loaded module defines
        // SeldaToInitializer.
        factory<WidgetInitializer> {
            WidgetInitializer(
                seldaToInitializer = get(),
            )
        }
    }
