/*
 * Exposes this feature's Koin module, built on first access and reused afterwards.
 */
package ch.blick.news.seldato

import ch.blick.news.seldato.di.provideSeldaToModule
import org.koin.core.module.Module

object SeldaTo {
    val module: Module by lazy { provideSeldaToModule() }
}
