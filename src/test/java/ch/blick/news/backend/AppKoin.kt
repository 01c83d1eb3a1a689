package ch.blick.news.backend

import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.di.createAppModule
import ch.blick.news.di.createOverridesModule
import com.google.firebase.FirebaseApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app's Koin graph as BlickApplication does, with every backend base URL on the stand-in server (Firebase
 * is set up first, as the platform's FirebaseInitProvider does). Stop it with stopKoin().
 */
fun startAppKoin(): Koin {
    System.setProperty(BackendUrl.ROOT_PROPERTY, BackendServer.start())
    System.setProperty(BackendUrl.SECURE_ROOT_PROPERTY, BackendServer.secureBaseUrl())
    return startAppKoinWithoutBackend()
}

/** The same graph, its base URLs left as the settings stand: for what reaches no backend. */
fun startAppKoinWithoutBackend(): Koin {
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    return startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(createAppModule(), createOverridesModule()) }.koin
}
