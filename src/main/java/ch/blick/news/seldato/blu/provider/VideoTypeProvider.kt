package ch.blick.news.seldato.blu.provider

import ch.blick.news.seldato.model.VideoType
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel

class VideoTypeProvider {

    /**
     * The checks run in order, so isLive wins over A0; a null value counts as false.
     */
    fun getVideoType(jwControlBarViewModel: ControlbarViewModel): VideoType = when {
        jwControlBarViewModel.isLive().e() == true -> VideoType.LIVE_REGULAR
        jwControlBarViewModel.A0().e() == true -> VideoType.DVR
        else -> VideoType.VOD
    }
}
