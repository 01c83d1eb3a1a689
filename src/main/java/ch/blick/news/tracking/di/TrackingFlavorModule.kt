/*
 * Builds a Koin module, not created eagerly at start, whose definitions are added by
 * configureModule.
 */
package ch.blick.news.tracking.di

import org.koin.core.module.Module
import org.koin.dsl.module

fun createTrackingFlavorModule(): Module {
    return module(createdAtStart = false) {
        configureModule(this)
    }
}

@Suppress("UNUSED_PARAMETER")
private fun configureModule(module: Module) {
}
