/*
 * Classifies the stream from the control bar's current flag values, checking live before DVR. A
 * null or false flag falls through, ending at VOD.
 */
package ch.blick.news.seldato.blu.provider

import ch.blick.news.seldato.model.VideoType
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel

class VideoTypeProvider {

    fun getVideoType(jwControlBarViewModel: ControlbarViewModel): VideoType = when {
        jwControlBarViewModel.isLive().value == true -> VideoType.LIVE_REGULAR
        jwControlBarViewModel.isDvr().value == true -> VideoType.DVR
        else -> VideoType.VOD
    }
}
