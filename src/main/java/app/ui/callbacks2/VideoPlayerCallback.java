/*
 * Adapts a Kotlin one-argument function to the RxJava Consumer, Predicate and Function interfaces
 * for the video player controller. Each interface method passes the stored function and the
 * emitted item to a static controller helper. accept selects a consumeCallback helper by index,
 * and test chooses between two filter helpers by index. apply ignores the index and always uses
 * the single map helper. Both fields are final and set only in the constructor, so the same index
 * picks both the consumer and the filter if one instance is used in both roles.
 */
package app.ui.callbacks2;

import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function as an Rx callback; the index picks which wrapper runs.
public final
class VideoPlayerCallback
implements Consumer,
Predicate,
Function {
    /**
     * In accept, cases 0, 2 to 4 and 6 to 27 have their own helpers, and any other value,
     * including 1, 5 and 28, goes to helper 28. In test, 1 selects filter helper 1 and everything
     * else filter helper 0.
     */
    public final int index;
    public final Function1 function;

    public VideoPlayerCallback(Function1 function1, int n) {
        this.index = n;
        this.function = function1;
    }

    @Override
    public void accept(Object object) {
        int n = this.index;
        Function1 function1 = this.function;
        // Unlike the other switches here, there is no default label, so unmatched indexes leave
        // the switch and reach the call after it.
        switch (n) {
            case 0: {
                VideoPlayerController.consumeCallback$lambda$0(function1, object);
                return;
            }
            case 2: {
                VideoPlayerController.consumeCallback$lambda$2(function1, object);
                return;
            }
            case 3: {
                VideoPlayerController.consumeCallback$lambda$3(function1, object);
                return;
            }
            case 4: {
                VideoPlayerController.consumeCallback$lambda$4(function1, object);
                return;
            }
            case 6: {
                VideoPlayerController.consumeCallback$lambda$6(function1, object);
                return;
            }
            case 7: {
                VideoPlayerController.consumeCallback$lambda$7(function1, object);
                return;
            }
            case 8: {
                VideoPlayerController.consumeCallback$lambda$8(function1, object);
                return;
            }
            case 9: {
                VideoPlayerController.consumeCallback$lambda$9(function1, object);
                return;
            }
            case 10: {
                VideoPlayerController.consumeCallback$lambda$10(function1, object);
                return;
            }
            case 11: {
                VideoPlayerController.consumeCallback$lambda$11(function1, object);
                return;
            }
            case 12: {
                VideoPlayerController.consumeCallback$lambda$12(function1, object);
                return;
            }
            case 13: {
                VideoPlayerController.consumeCallback$lambda$13(function1, object);
                return;
            }
            case 14: {
                VideoPlayerController.consumeCallback$lambda$14(function1, object);
                return;
            }
            case 15: {
                VideoPlayerController.consumeCallback$lambda$15(function1, object);
                return;
            }
            case 16: {
                VideoPlayerController.consumeCallback$lambda$16(function1, object);
                return;
            }
            case 17: {
                VideoPlayerController.consumeCallback$lambda$17(function1, object);
                return;
            }
            case 18: {
                VideoPlayerController.consumeCallback$lambda$18(function1, object);
                return;
            }
            case 19: {
                VideoPlayerController.consumeCallback$lambda$19(function1, object);
                return;
            }
            case 20: {
                VideoPlayerController.consumeCallback$lambda$20(function1, object);
                return;
            }
            case 21: {
                VideoPlayerController.consumeCallback$lambda$21(function1, object);
                return;
            }
            case 22: {
                VideoPlayerController.consumeCallback$lambda$22(function1, object);
                return;
            }
            case 23: {
                VideoPlayerController.consumeCallback$lambda$23(function1, object);
                return;
            }
            case 24: {
                VideoPlayerController.consumeCallback$lambda$24(function1, object);
                return;
            }
            case 25: {
                VideoPlayerController.consumeCallback$lambda$25(function1, object);
                return;
            }
            case 26: {
                VideoPlayerController.consumeCallback$lambda$26(function1, object);
                return;
            }
            case 27: {
                VideoPlayerController.consumeCallback$lambda$27(function1, object);
                return;
            }
        }
        // Reached by 1, 5, 28 and any out-of-range index; for example, index 5 runs
        // consumeCallback$lambda$28, not a helper numbered 5.
        VideoPlayerController.consumeCallback$lambda$28(function1, object);
    }

    @Override
    public Object apply(Object object) {
        // apply uses one helper for every index, so the index has no effect on mapping.
        return VideoPlayerController.mapCallback$lambda$0(this.function, object);
    }

    @Override
    public boolean test(Object object) {
        int n = this.index;
        Function1 function1 = this.function;
        switch (n) {
            default: {
                // Every index except 1 filters with helper 0, including 0 itself and any negative
                // value.
                return VideoPlayerController.filterCallback$lambda$0(function1, object);
            }
            case 1: 
        }
        return VideoPlayerController.filterCallback$lambda$1(function1, object);
    }
}
