package ch.valneza.ringieradsdk.internal.utils.tagmanager

import android.app.Application
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How the ad SDK's tag manager config reaches the parts that wait for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagManagerConfigProviderImplTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun aListenerAddedJustAfterTheLoadFinishedStillGetsTheConfig() {
        GalviLinServiceLocator.initialize(context, GalviLin.Configuration(configUrl = ""))
        val server = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{\"name\":\"app\"}".toResponseBody()).build()
        }.build()
        val inPlace = object : AsyncManager {
            override fun runInBackground(runnable: Runnable) = runnable.run()
            override fun runOnMainThread(runnable: Runnable) = runnable.run()
        }
        val initializer = object : InitializerManager {
            override fun initialize(xandrMemberId: Int, prebidServerUrl: String, prebidTestMode: Boolean) = Unit
            override fun addOnInitReadyListener(listener: InitializerManager.OnInitReadyListener) = Unit
            override fun removeOnInitReadyListener(listener: InitializerManager.OnInitReadyListener) = Unit
            override fun logInitSuccess() = Unit
        }
        val provider = TagManagerConfigProviderImpl(context, null, inPlace, Gson(), server, initializer)

        // A caller such as the video ad url builder found the config not ready; the load then finished
        // and notified before the caller's listener was added.
        provider.initialize("https://config.news.example/config.json", "MobileAppAndroid")
        var answered: GalviLinConfigCompletion? = null
        provider.addOnConfigReadyListener(object : TagManagerConfigProvider.OnConfigReadyListener {
            override fun onConfigReady(galviLinConfigCompletion: GalviLinConfigCompletion) {
                answered = galviLinConfigCompletion
            }

            override fun onError(error: Throwable) = Unit
        })

        assertNotNull("the listener was never called", answered)
    }
}
