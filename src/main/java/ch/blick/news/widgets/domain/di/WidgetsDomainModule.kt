/*
 * Builds the widgets Koin module, which declares nothing itself and only includes the ads, base,
 * image and sport domain modules.
 */
package ch.blick.news.widgets.domain.di

import ch.blick.news.ads.Ads
import ch.blick.news.base.Base
import ch.blick.news.image.Image
import ch.blick.news.sport.domain.SportDomain
import org.koin.core.module.Module
import org.koin.dsl.module

fun widgetsModule() = module {
    with(this) {
        declareDependencies()
    }
}

private fun Module.declareDependencies() {
    includes(
        Ads.createModule(),
        Base.module,
        Image.module,
        SportDomain.module,
    )
}
