package ch.blick.news.backend

import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.di.createAppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app's Koin graph as BlickApplication does (createAppModule; the overrides module only adds the Firebase
 * Performance interceptor) with every backend base URL on the stand-in server. Stop it with stopKoin().
 */
fun startAppKoin(): Koin {
    System.setProperty(BackendUrl.ROOT_PROPERTY, BackendServer.start())
    return startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(createAppModule()) }.koin
}
