/*
 * Adapts three static VideoPlaylistController handlers into one Kotlin one-argument function. It
 * binds a controller and a title model at construction, so each call passes both along with the
 * argument. The argument is cast to the type the chosen handler takes. A mismatched argument
 * throws ClassCastException before the handler runs, and the handler's return value is passed back
 * unchanged.
 */
package playlist;

import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController;
import ch.blick.news.news.data.videoplaylist.VideoPlaylistModel;
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistTitleModel;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class VideoPlaylistCallback implements Function1 {
    public final int classId;
    public final VideoPlaylistController controller;
    /**
     * Passed to every handler together with the controller, so each instance is tied to one title
     * for all three events.
     */
    public final VideoPlaylistTitleModel titleModel;

    public VideoPlaylistCallback(VideoPlaylistController videoPlaylistController, VideoPlaylistTitleModel videoPlaylistTitleModel, int i) {
        this.classId = i;
        this.controller = videoPlaylistController;
        this.titleModel = videoPlaylistTitleModel;
    }

    // classId picks the controller handler: 0 on subscribe, 1 on a loaded playlist, otherwise on error.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return VideoPlaylistController.onPlaylistSubscribe(this.controller, this.titleModel, (Disposable) value);
            case 1:
                return VideoPlaylistController.onPlaylistLoaded(this.controller, this.titleModel, (VideoPlaylistModel) value);
            default:
                return VideoPlaylistController.onPlaylistError(this.controller, this.titleModel, (Throwable) value);
        }
    }
}
