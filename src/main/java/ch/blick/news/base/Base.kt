/*
 * Exposes the base Koin module, built once on first access.
 */
package ch.blick.news.base

import ch.blick.news.base.di.createBaseModule
import org.koin.core.module.Module

object Base {
    val module: Module by lazy {
        createBaseModule()
    }
}
