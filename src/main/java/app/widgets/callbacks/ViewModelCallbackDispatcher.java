/*
 * Lets one class serve as both an RxJava Consumer and an RxJava Function for several UI classes.
 * It stores a Kotlin function and an integer id, and each accept or apply call hands that function
 * and the emitted value to a static handler chosen by the id. accept has cases for ids 0–3 and
 * 7–28, and every other id goes to its default handler. apply has cases for 4 and 5, and every
 * other id goes to mapImageClick. Because neither method rejects ids meant for the other, an
 * instance's id has to match the role it is subscribed in.
 */
package app.widgets.callbacks;

import ch.blick.news.seldato.ui.ima.ImaControlsView;
import ch.blick.news.news.blu.controller.moreAbout.MoreAboutController;
import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyView;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ViewModelCallbackDispatcher implements Consumer, Function {
    /**
     * Ids are grouped by receiving class. 0–3 go to the image gallery view model's consumers and
     * 4–6 to its mappers. 7–9 go to one view class and 10–14 to its view model. 15–23 go to a
     * controls view, 24–25 to a controller consuming articles and errors, and 26–28 to a video
     * controller.
     */
    public final int classId;
    /**
     * Passed unchanged as the first argument to every handler; this class itself never invokes it.
     */
    public final Function1 function;

    public ViewModelCallbackDispatcher(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }

    // classId picks the handler that receives the wrapped function and the emitted value.
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.classId) {
            case 0:
                ImageGalleryViewModel.consumeFullscreenEvent(this.function, value);
                return;
            case 1:
                ImageGalleryViewModel.consumePhotoClick(this.function, value);
                return;
            case 2:
                ImageGalleryViewModel.consumeScaleChange(this.function, value);
                return;
            case 3:
                ImageGalleryViewModel.consumeImageClick(this.function, value);
                return;
            case 7:
                SpotifyView.consumePlayerState(this.function, value);
                return;
            case 8:
                SpotifyView.consumeTrack(this.function, value);
                return;
            case 9:
                SpotifyView.consumeConnectionError(this.function, value);
                return;
            case 10:
                SpotifyViewModel.consumeConnection(this.function, value);
                return;
            case 11:
                SpotifyViewModel.consumePlayerState(this.function, value);
                return;
            case 12:
                SpotifyViewModel.consumeTrack(this.function, value);
                return;
            case 13:
                SpotifyViewModel.consumeError(this.function, value);
                return;
            case 14:
                SpotifyViewModel.consumePlaybackPosition(this.function, value);
                return;
            case 15:
                ImaControlsView.consumePlayClick(this.function, value);
                return;
            case 16:
                ImaControlsView.consumePauseClick(this.function, value);
                return;
            case 17:
                ImaControlsView.consumeMuteClick(this.function, value);
                return;
            case 18:
                ImaControlsView.consumeUnmuteClick(this.function, value);
                return;
            case 19:
                ImaControlsView.consumeFullscreenClick(this.function, value);
                return;
            case 20:
                ImaControlsView.consumeProgress(this.function, value);
                return;
            case 21:
                ImaControlsView.consumeAdState(this.function, value);
                return;
            case 22:
                ImaControlsView.consumeVisibility(this.function, value);
                return;
            case 23:
                ImaControlsView.consumeError(this.function, value);
                return;
            case 24:
                MoreAboutController.consumeArticles(this.function, value);
                return;
            case 25:
                MoreAboutController.consumeError(this.function, value);
                return;
            case 26:
                VideoVimeoController.consumeVideo(this.function, value);
                return;
            case 27:
                VideoVimeoController.consumeProgress(this.function, value);
                return;
            case 28:
                VideoVimeoController.consumeState(this.function, value);
                return;
            // Every id without its own case ends here, including 29 and above, negatives, and the
            // apply ids 4–6.
            default:
                VideoVimeoController.consumeError(this.function, value);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        // The mapper's result is returned as the mapped value: 4 maps a scale change, 5 a
        // position, and any other id an image click.
        switch (this.classId) {
            case 4:
                return ImageGalleryViewModel.mapScaleChange(this.function, value);
            case 5:
                return ImageGalleryViewModel.mapPosition(this.function, value);
            default:
                return ImageGalleryViewModel.mapImageClick(this.function, value);
        }
    }
}
