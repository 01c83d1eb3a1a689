package ch.blick.news.widgets.widgets.ads.ringierads.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.FrameLayout
import ch.blick.news.R
import ch.blick.news.ads.domain.AdsInitializer
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.backend.startAppKoin
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.enums.WidgetType
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalviLinViewTest {

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BackendUrl.ROOT_PROPERTY)
    }

    @Test
    fun anAdRequestAnsweredWithNoFillLeavesTheAdWidgetsBannerHidden() {
        startAppKoin().get<AdsInitializer>().initializeGalviLinAsync(false, null).subscribe()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val widget = WidgetViewFactory().createWidget(activity, parent, WidgetType.RINGIER_AD) as GalviLinView
        parent.addView(widget.itemView)
        val banner = (widget.itemView as ViewGroup).children.filterIsInstance<GalviLinBannerView>().single()

        widget.bind(WidgetViewModelFactory().createViewModel(
            GalviLinModel(null, null, 250, null, GalviLin("front", "rectangle_1", emptyMap(), emptyMap()), GalviLinModel.Type.REGULAR),
            PublishSubject.create()
        ))
        val deadline = System.currentTimeMillis() + 30_000
        while (banner.getDebugInfo().errorPayload == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("GAM", banner.getDebugInfo().moduleName)
        assertTrue(banner.getDebugInfo().errorPayload.orEmpty().contains("No fill"))
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun aBannerStillLoadsItsAdAfterAGarbageCollectionBeforeItIsShown() {
        startAppKoin().get<AdsInitializer>().initializeGalviLinAsync(false, null).subscribe()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val banner = GalviLinBannerView(activity)
        // The banner's view holds its ad controller; a collection before the banner is shown must not lose it.
        System.gc()
        activity.setContentView(banner)

        banner.loadAd("rectangle_1", "front")
        val deadline = System.currentTimeMillis() + 30_000
        while (banner.getDebugInfo().errorPayload == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertTrue(banner.getDebugInfo().errorPayload.orEmpty().contains("No fill"))
    }
}
