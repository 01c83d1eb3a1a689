package ch.blick.news.base.di

import android.content.Context
import android.net.ConnectivityManager
import ch.blick.news.base.blu.checker.PermissionChecker
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.blu.formatter.VideoDurationFormatter
import ch.blick.news.base.blu.normalizer.HtmlTextNormalizer
import ch.blick.news.base.blu.normalizer.PathNormalizer
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.blu.parser.JsonStringParser
import ch.blick.news.base.blu.provider.AppThemeProvider
import ch.blick.news.base.blu.provider.AssetProvider
import ch.blick.news.base.blu.provider.CalendarProvider
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.base.blu.provider.FileProvider
import ch.blick.news.base.blu.provider.PackageNameProvider
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.blu.provider.StatFsProvider
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.base.blu.validator.PhoneValidator
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.networking.NetworkReachabilityProvider
import ch.blick.news.base.preference.Preference
import ch.blick.news.base.ui.html.CustomTagHandler
import ch.blick.news.base.ui.webview.WebViewJsInterface
import ch.blick.news.base.ui.webview.blu.WebViewEventParser
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Schedulers, preferences and the small device/format helpers every feature module resolves.
 */
fun createBaseModule(): Module = module {
    single<Scheduler>(named("computationScheduler")) { Schedulers.computation() }
    single<Scheduler>(named("ioScheduler")) { Schedulers.io() }
    single<Scheduler>(named("uiScheduler")) { AndroidSchedulers.mainThread() }
    single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }

    single { Preference(androidContext().getSharedPreferences(androidContext().packageName + "_preferences", Context.MODE_PRIVATE)) }
    single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    singleOf(::DeviceIdProvider)
    factory { AppThemeProvider(androidContext()) }
    factory { AssetProvider(androidContext()) }
    factory { DeviceInformationProvider(androidContext()) }
    factory { FileProvider(androidContext()) }
    factory { PackageNameProvider(androidContext()) }
    factory { ResourcesProvider(androidContext()) }
    factory { PermissionChecker(androidContext(), get()) }
    factoryOf(::DpPxConverter)
    factoryOf(::NetworkReachabilityProvider)
    factoryOf(::CalendarProvider)
    factoryOf(::StatFsProvider)
    factoryOf(::TimeProvider)
    factoryOf(::DateFormatter)
    factoryOf(::DateParser)
    factoryOf(::VideoDurationFormatter)
    factoryOf(::VideoDurationMapper)
    factoryOf(::PhoneValidator)
    factoryOf(::HtmlTextNormalizer)
    // Expects the text size in pixels that the html is shown at (TextViewExtensions.setHtmlText)
    factory { (initialTextSizePx: Float) -> CustomTagHandler(androidContext(), get(), initialTextSizePx) }
    factoryOf(::PathNormalizer)
    factoryOf(::JsonStringParser)
    factoryOf(::WebViewEventParser)
    factoryOf(::WebViewJsInterface)
}
