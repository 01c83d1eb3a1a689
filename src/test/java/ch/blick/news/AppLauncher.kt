package ch.blick.news

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.backend.BackendServer
import ch.blick.news.base.configuration.BackendUrl
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import ch.blick.news.ui.onboarding.data.OnboardingStatus
import ch.blick.news.ui.onboarding.data.OnboardingStatusRepository
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import android.content.ContentProvider
import android.content.pm.PackageManager
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The start command (README): runs the app as a phone would under Robolectric. The manifest's Application is
 * created by Robolectric, then the launcher activity (or the activity that `-Dlaunch=<uri>` opens) starts; each
 * activity it starts in turn is started too. The backend stand-in (stubs/server) runs on 127.0.0.1 and the app's
 * base-URL setting points at it. Prints the visible texts, what each shown web view was given to load, and writes
 * target/screen.png.
 *
 * `-DminAppVersion=<x.y.z>` lets the stand-in serve a copy of its data set whose minimum Android app version is x.y.z;
 * `-DbackendDown=true` leaves the base-URL setting pointing at the stand-in's port with the stand-in stopped.
 * `-Dcountry=<code>` has the stand-in's geolocation service report that country (default CH).
 * `-Dqualifiers=<qualifiers>` sets the device configuration, e.g. `+h3000dp`, a screen tall enough for a whole page.
 * `-Dtap=<description>[|<description>...]` then taps the shown views that a screen reader announces so, in turn (e.g.
 * `Video abspielen`, a video's preview; `Video-Steuerung`, a playing video, which shows its controls).
 *
 * `mvn -q test -Dtest=AppLauncher [-Dlaunch=https://www.news.example/news/] [-Donboarded=true] [-DminAppVersion=99.0.0] [-DbackendDown=true]`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppLauncher {

    @After
    fun tearDown() = stopAppAndBackend()

    @Test
    fun launch() {
        startBackend(System.getProperty("minAppVersion"))
        System.getProperty("country")?.let { BackendServer.services().setCountry(it) }
        if (System.getProperty("backendDown").toBoolean()) BackendServer.stop()
        installProvidersBeforeOnCreate()
        initializeNativeBuffersOnMainThread()
        if (System.getProperty("onboarded").toBoolean()) markOnboardingDone()
        framesFollowTheClock()
        System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        val activity = start(System.getProperty("launch").orEmpty())
        settle(activity)
        System.getProperty("tap")?.split("|")?.forEach { tapDescribed(activity.window.decorView, it) }
        println("ACTIVITY ${activity.javaClass.name}")
        visibleTexts(activity.window.decorView).forEach { println("TEXT $it") }
        // A web view draws nothing here: what it was given to load stands for its page.
        activity.window.decorView.allViews.filter { it is WebView && it.isShown }.forEach { println("WEB ${shadowOf(it as WebView).lastLoadedUrl ?: shadowOf(it).lastLoadDataWithBaseURL?.data}") }
        shadowOf(activity).peekNextStartedActivity()?.let { println("STARTED ${it.action} ${it.dataString ?: it.component}") }
        screenshot(activity, File("target/screen.png"))
    }

    companion object {

        /** The app's setting for the root of every backend base URL. */
        const val BASE_URL_PROPERTY = "news.backend.root"

        /** The stand-in's setting for the folder of its data set. */
        const val DATA_PROPERTY = "backend.data"

        /**
         * Starts the backend stand-in and points the app at it, before the Application is created. With
         * [minimumAppVersion], the stand-in serves a copy of its data set whose minimum Android app version is that one.
         */
        fun startBackend(minimumAppVersion: String? = null) {
            if (minimumAppVersion != null) {
                System.setProperty(DATA_PROPERTY, dataSetRequiring(minimumAppVersion).toString())
                BackendServer.stop()
            }
            System.setProperty(BASE_URL_PROPERTY, BackendServer.start())
            System.setProperty(BackendUrl.SECURE_ROOT_PROPERTY, BackendServer.secureBaseUrl())
        }

        private fun dataSetRequiring(minimumAppVersion: String): File {
            val data = Files.createTempDirectory("backend-data").toFile()
            File(System.getProperty(DATA_PROPERTY) ?: "stubs/server/data").copyRecursively(data, overwrite = true)
            val siteFile = File(data, "site.json")
            val site = JsonParser.parseString(siteFile.readText()).asJsonObject
            site.getAsJsonObject("versions").getAsJsonObject("android").addProperty("minBlickVersion", minimumAppVersion)
            siteFile.writeText(site.toString())
            return data
        }

        /**
         * The platform creates the manifest's content providers (FirebaseInitProvider, androidx.startup's
         * InitializationProvider, ...) after the Application is attached and before its onCreate; Robolectric
         * does not, so the start does it at that point. Call before the Application is first used.
         */
        fun installProvidersBeforeOnCreate() {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.out.println("FATAL EXCEPTION: ${thread.name}")
                error.printStackTrace(System.out)
            }
            ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(installer)
        }

        /** Held here: the registry keeps its callbacks weakly. */
        private val installer = object : ApplicationLifecycleCallback {
            override fun onApplicationLifecycleChanged(app: android.app.Application, stage: ApplicationStage) {
                if (stage != ApplicationStage.PRE_ON_CREATE) return
                val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
                info.providers.orEmpty().forEach { provider ->
                    val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider
                    instance.attachInfo(app, provider)
                }
            }
        }

        /**
         * The native graphics runtime looks up the java.nio buffer classes once, on the first call that needs them;
         * made from a background thread (the image loader decodes there) that lookup fails and aborts the process,
         * so the start makes that first call on the main thread.
         */
        fun initializeNativeBuffersOnMainThread() {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        }

        /** Stores every onboarding screen as completed (what the splash reads), as finishing onboarding does. */
        fun markOnboardingDone() {
            RuntimeEnvironment.getApplication()
            GlobalContext.get().get<OnboardingStatusRepository>().saveStatus(OnboardingStatus(true, true, true))
        }

        /**
         * Display frames come at the clock's pace, as a phone's do, rather than each frame moving the clock on: an
         * endless animation (the bites onboarding's hand) then lets the looper go idle.
         */
        fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

        /** Starts the launcher activity, or the one [uri] opens, and follows the activities it starts. */
        fun start(uri: String, hops: Int = 5): Activity {
            val context = RuntimeEnvironment.getApplication()
            val intent = if (uri.isEmpty()) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
            }
            var activity = startActivity(intent)
            repeat(hops) {
                val next = shadowOf(activity).nextStartedActivity ?: return activity
                if (context.packageManager.resolveActivity(next, 0) == null) return activity.also { println("STARTED ${next.action} ${next.dataString}") }
                activity = startActivity(next)
            }
            return activity
        }

        fun startActivity(intent: Intent): Activity {
            val context = RuntimeEnvironment.getApplication()
            val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            idle()
            return activity
        }

        /** Lets the main looper run, and the app's background work hand its results back to it. */
        fun idle() {
            repeat(20) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
        }

        /**
         * Idles on while the screen shows no text yet (a loading indicator), up to 15 seconds: the app retries an
         * unanswered backend call after 2 and 4 seconds before it shows its error screen.
         */
        fun settle(activity: Activity) {
            repeat(15) {
                if (visibleTexts(activity.window.decorView).isNotEmpty()) return
                idle()
            }
        }

        /** Taps the shown view under [root] whose text is [text] as a finger would: the nearest clickable view holding it. */
        fun tap(root: View, text: String) = tap(root.allViews.firstOrNull { it.isShown && it is TextView && it.text?.toString() == text }
            ?: throw AssertionError("no view shows \"$text\""))

        /** Taps [view] as a finger would: the nearest clickable view holding it. */
        fun tap(view: View) {
            val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
                ?: throw AssertionError("nothing clickable holds $view")
            check(target.performClick())
            idle()
        }

        /**
         * Taps the shown view under [root] that a screen reader announces as [description] (an image without text, a button by its word), as
         * a finger would: the lists are scrolled until it is laid out, and it is brought to the top of its list first.
         */
        fun tapDescribed(root: View, description: String) {
            fun find() = root.allViews.firstOrNull { it.isShown && (it.contentDescription ?: (it as? TextView)?.text)?.toString() == description }
            var target = find()
            for (attempt in 1..20) {
                if (target != null) break
                root.allViews.filterIsInstance<RecyclerView>().filter { it.isShown }.forEach { it.scrollBy(0, it.height / 2) }
                idle()
                target = find()
            }
            if (target == null) throw AssertionError("no view is described as \"$description\"")
            while (!target!!.isClickable && target.parent is View) target = target.parent as View
            (generateSequence(target.parent) { it.parent }.firstOrNull { it is RecyclerView } as? RecyclerView)?.let { list ->
                val top = IntArray(2).also(target::getLocationInWindow)[1] - IntArray(2).also(list::getLocationInWindow)[1]
                list.scrollBy(0, top)
                idle()
            }
            check(target.performClick())
            idle()
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            // Views that set their padding while drawing (SectionHeaderView) request a layout then, which the next
            // frame applies: draw, let that layout run, draw again.
            root.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
            bitmap.eraseColor(0)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /**
         * The start's steps before the first activity, as the tests take them: the backend stand-in (serving a data set
         * that requires [minimumAppVersion], if one is given), the content providers, the native buffers and, if
         * [onboarded], the onboarding done.
         */
        fun prepareLaunch(onboarded: Boolean = true, minimumAppVersion: String? = null) {
            startBackend(minimumAppVersion)
            installProvidersBeforeOnCreate()
            initializeNativeBuffersOnMainThread()
            if (onboarded) markOnboardingDone()
        }

        /** After each run: stops the app's Koin graph and the backend stand-in, and forgets a copied data set. */
        fun stopAppAndBackend() {
            stopKoin()
            BackendServer.stop()
            System.clearProperty(DATA_PROPERTY)
        }
    }
}
