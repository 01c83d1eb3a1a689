/*
 * Builds the tracking Koin module, not created at start, which includes the flavor-specific
 * tracking module.
 */
package ch.blick.news.tracking.di

import org.koin.core.module.Module
import org.koin.dsl.module

fun createTrackingModule(): Module {
    return module(createdAtStart = false) {
        configureModule(this)
    }
}

private fun configureModule(module: Module) {
    module.includes(createTrackingFlavorModule())
}
