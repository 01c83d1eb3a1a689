/*
 * Wraps a Kotlin function so RxJava can use it either as a Consumer through accept or as a mapping
 * Function through apply. In both cases the stored function and the incoming value go to a static
 * helper picked by the integer fixed at construction. The helper receives both, so it decides what
 * happens to the value and what apply returns.
 */
package app.recommendations;

import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel;
import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment;
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment;
import ch.blick.news.news.blu.controller.pianoInline.PianoInlineController;
import ch.blick.news.news.blu.controller.video.zattoo.VideoZattooController;
import ch.blick.news.recommendations.data.datasource.remote.RecommendationsRemoteDataSource;
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView;
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx consumer or mapper; the kind selects the target that receives it.
 */
public final class DelegatingFunctionConsumer implements Function, Consumer {

    /**
     * Fixed at construction; accept and apply both read this value, but each routes it with its
     * own switch.
     */
    public final int kind;
    /**
     * The Kotlin function handed to every target together with the value; it is never called
     * directly here.
     */
    public final Function1 function;

    public DelegatingFunctionConsumer(Function1 function, int kind) {

        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        // Kinds 0 and 17, every kind above 28 and any negative kind reach the default; kind 17,
        // for example, calls the fourth story content helper.
        switch (kind) {
            // Kinds 1 and 2 target the contact info fragment, kinds 3 to 13 the piano inline
            // controller, and kinds 14 to 16 the video controller.
            case 1:
                StoryContactInfoFragment.acceptFirst(function, value);
                break;
            case 2:
                StoryContactInfoFragment.acceptSecond(function, value);
                break;
            case 3:
                PianoInlineController.acceptFirst(function, value);
                break;
            case 4:
                PianoInlineController.acceptSecond(function, value);
                break;
            case 5:
                PianoInlineController.acceptThird(function, value);
                break;
            case 6:
                PianoInlineController.acceptFourth(function, value);
                break;
            case 7:
                PianoInlineController.acceptFifth(function, value);
                break;
            case 8:
                PianoInlineController.acceptSixth(function, value);
                break;
            case 9:
                PianoInlineController.acceptSeventh(function, value);
                break;
            case 10:
                PianoInlineController.acceptEighth(function, value);
                break;
            case 11:
                PianoInlineController.acceptNinth(function, value);
                break;
            case 12:
                PianoInlineController.acceptTenth(function, value);
                break;
            case 13:
                PianoInlineController.acceptEleventh(function, value);
                break;
            case 14:
                VideoZattooController.acceptFirst(function, value);
                break;
            case 15:
                VideoZattooController.acceptSecond(function, value);
                break;
            case 16:
                VideoZattooController.acceptThird(function, value);
                break;
            case 18:
                // Kinds 18 to 21 target the single image view, kinds 22 to 25 the standard
                // vertical teaser view, and kinds 26 to 28 the story content fragment.
                ImageSingleView.acceptFirst(function, value);
                break;
            case 19:
                ImageSingleView.acceptSecond(function, value);
                break;
            case 20:
                ImageSingleView.acceptThird(function, value);
                break;
            case 21:
                ImageSingleView.acceptFourth(function, value);
                break;
            case 22:
                TeaserStandardVerticalView.acceptFirst(function, value);
                break;
            case 23:
                TeaserStandardVerticalView.acceptSecond(function, value);
                break;
            case 24:
                TeaserStandardVerticalView.acceptThird(function, value);
                break;
            case 25:
                TeaserStandardVerticalView.acceptFourth(function, value);
                break;
            case 26:
                StoryContentFragment.acceptFirst(function, value);
                break;
            case 27:
                StoryContentFragment.acceptSecond(function, value);
                break;
            case 28:
                StoryContentFragment.acceptThird(function, value);
                break;
            default:
                StoryContentFragment.acceptFourth(function, value);
                break;

        }
    }

    @Override
    public Object apply(Object t) {
        // Only kind 0 maps through the recommendations view model, and every other kind maps
        // through the remote data source helper. RxJava 2 rejects a null result from a mapping
        // Function, so the helper must return a non-null value.
        switch (kind) {
            case 0:
                return RecommendationsViewModel.applyMapper(function, t);
            default:
                return RecommendationsRemoteDataSource.applyMapper(function, t);
        }
    }
}
