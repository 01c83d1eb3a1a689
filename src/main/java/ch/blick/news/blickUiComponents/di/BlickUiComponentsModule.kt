/*
 * Builds a Koin module that defines nothing itself and only includes the Base and Image modules.
 */
package ch.blick.news.blickUiComponents.di

import ch.blick.news.base.Base
import ch.blick.news.image.Image
import org.koin.core.module.Module
import org.koin.dsl.module

fun blickUiComponentsModule(): Module = module {
    includes(Base.module, Image.module)
}
