package ch.blick.news.widgets.widgets.video.preview.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.base.extensions.toLink
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewPlayButtonClickEvent
import org.junit.After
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
class VideoPreviewViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTapOnThePlayButtonIsReportedAsAPlayButtonClick() {
        val koin = startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val view = VideoPreviewView(activity).also { activity.setContentView(it) }
        val viewModel = VideoPreviewViewModel(koin.get(), koin.get())
        val events = viewModel.eventsObservable.test()
        view.setViewModel(viewModel)
        viewModel.showImageWithPlayControls(ImageModel(null, null, emptyMap(), "https://www.news.example/img/tore.jpg".toLink(), null))
        shadowOf(Looper.getMainLooper()).idle()

        val playButton = view.findViewById<View>(R.id.videoPreviewPlayButtonImage)
        assertTrue(playButton.isShown)
        playButton.performClick()

        events.assertValue(VideoPreviewPlayButtonClickEvent)
    }
}
