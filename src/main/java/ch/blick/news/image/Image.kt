/*
 * Exposes the image feature's Koin module, which is built once on first access.
 */
package ch.blick.news.image

import ch.blick.news.image.di.provideImageModule
import org.koin.core.module.Module

object Image {

    val module: Module by lazy {
        provideImageModule()
    }
}
