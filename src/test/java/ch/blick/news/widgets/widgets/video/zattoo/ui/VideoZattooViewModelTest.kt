package ch.blick.news.widgets.widgets.video.zattoo.ui

import ch.blick.news.base.extensions.toLink
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.widgets.domain.entity.video.VideoZattooModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import io.reactivex.subjects.PublishSubject
import org.junit.Test

class VideoZattooViewModelTest {

    @Test
    fun aBoundViewGetsThePlayerWithTheChannelThumbnail() {
        val viewModel = VideoZattooViewModel(VideoZattooModel(null, "srf1", null), PublishSubject.create<WidgetEvent>())

        viewModel.observeLayout().test()
            .assertValue(VideoZattooView.Layout.Player("https://thumb.zattic.com/srf1/1024x576.jpg".toLink().toImageSource()))
    }
}
