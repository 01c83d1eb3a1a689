/*
 * Serves as the argument to several RxJava operators at once. It implements Function, BiFunction,
 * Predicate, Consumer and ObservableTransformer, and each method forwards its arguments plus one
 * captured object to a static video player controller helper. The captured object is cast per case
 * to the class the helper needs: a VideoPlayerAction, VideoPlayerEventMapper,
 * RecommendationsHandler, VideoPlayerModelsHandler, BeanDefinitionLambda or the controller itself.
 * An index is valid only with the kind of object captured for it and the operator it is given to.
 * A mismatch compiles but fails with ClassCastException when the operator first calls in.
 */
package app.ui.callbacks2;

import app.beans.BeanDefinitionLambda;

import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

// Wraps a captured function as an Rx operator argument; the index picks which wrapper runs.
public final
class VideoPlayerDispatcher
implements Function,
Predicate,
BiFunction,
Consumer,
ObservableTransformer {
    /**
     * Sets both the helper and the cast applied to the captured object. Each method has its own
     * cases, so one number can mean different things in apply, accept and test.
     */
    public final int index;
    /**
     * Held as Object and cast only when a method runs, so its real type is checked per call, not
     * at construction.
     */
    public final Object function;

    @Override
    public Object apply(Object object) {
        int n = this.index;
        Object object2 = this.function;
        switch (n) {
            default: {
                // Cases 0, 12, 22 and 25 cast to the event mapper and 24 to
                // RecommendationsHandler. 16 and every unlisted index cast to VideoPlayerAction,
                // and unlisted ones run mapDispatch$lambda$26.
                return VideoPlayerController.mapDispatch$lambda$26((VideoPlayerAction)object2, object);
            }
            case 25: {
                return VideoPlayerController.mapDispatch$lambda$25((VideoPlayerEventMapper)object2, object);
            }
            case 24: {
                return VideoPlayerController.mapDispatch$lambda$24((RecommendationsHandler)object2, object);
            }
            case 22: {
                return VideoPlayerController.mapDispatch$lambda$22((VideoPlayerEventMapper)object2, object);
            }
            case 16: {
                return VideoPlayerController.mapDispatch$lambda$16((VideoPlayerAction)object2, object);
            }
            case 12: {
                return VideoPlayerController.mapDispatch$lambda$12((VideoPlayerEventMapper)object2, object);
            }
            case 0: 
        }
        return VideoPlayerController.mapDispatch$lambda$0((VideoPlayerEventMapper)object2, object);
    }

    @Override
    public Object apply(Object object, Object object2) {
        int n = this.index;
        Object object3 = this.function;
        switch (n) {
            default: {
                // Case 13 and every unlisted index cast to VideoPlayerModelsHandler, while 2, 3,
                // 4, 6, 7, 9 and 10 expect a BeanDefinitionLambda. For example, index 20 or 0
                // reaches zipDispatch$lambda$20 with a models handler.
                return VideoPlayerController.zipDispatch$lambda$20((VideoPlayerModelsHandler)object3, object, object2);
            }
            case 13: {
                return VideoPlayerController.zipDispatch$lambda$13((VideoPlayerModelsHandler)object3, object, object2);
            }
            case 10: {
                return VideoPlayerController.zipDispatch$lambda$10((BeanDefinitionLambda)object3, object, object2);
            }
            case 9: {
                return VideoPlayerController.zipDispatch$lambda$9((BeanDefinitionLambda)object3, object, object2);
            }
            case 7: {
                return VideoPlayerController.zipDispatch$lambda$7((BeanDefinitionLambda)object3, object, object2);
            }
            case 6: {
                return VideoPlayerController.zipDispatch$lambda$6((BeanDefinitionLambda)object3, object, object2);
            }
            case 4: {
                return VideoPlayerController.zipDispatch$lambda$4((BeanDefinitionLambda)object3, object, object2);
            }
            case 3: {
                return VideoPlayerController.zipDispatch$lambda$3((BeanDefinitionLambda)object3, object, object2);
            }
            case 2: 
        }
        return VideoPlayerController.zipDispatch$lambda$2((BeanDefinitionLambda)object3, object, object2);
    }

    /**
     * Nothing ties the index to the captured object's type; the constructor only stores them.
     */
    public VideoPlayerDispatcher(Object object, int n) {
        this.index = n;
        this.function = object;
    }

    @Override
    public ObservableSource apply(Observable observable) {
        // Ignores the index; the captured object must be the controller itself for this method to
        // succeed.
        return VideoPlayerController.composeDispatch$lambda$23((VideoPlayerController)this.function, observable);
    }

    @Override
    public void accept(Object object) {
        int n = this.index;
        Object object2 = this.function;
        switch (n) {
            default: {
                // Cases 5, 8, 19, 21 and every unlisted index expect a VideoPlayerAction; 11, 15,
                // 17 and 18 expect the event mapper.
                VideoPlayerController.consumeDispatch$lambda$26((VideoPlayerAction)object2, object);
                return;
            }
            case 21: {
                VideoPlayerController.consumeDispatch$lambda$21((VideoPlayerAction)object2, object);
                return;
            }
            case 19: {
                VideoPlayerController.consumeDispatch$lambda$19((VideoPlayerAction)object2, object);
                return;
            }
            case 18: {
                VideoPlayerController.consumeDispatch$lambda$18((VideoPlayerEventMapper)object2, object);
                return;
            }
            case 17: {
                VideoPlayerController.consumeDispatch$lambda$17((VideoPlayerEventMapper)object2, object);
                return;
            }
            case 15: {
                VideoPlayerController.consumeDispatch$lambda$15((VideoPlayerEventMapper)object2, object);
                return;
            }
            case 11: {
                VideoPlayerController.consumeDispatch$lambda$11((VideoPlayerEventMapper)object2, object);
                return;
            }
            case 8: {
                VideoPlayerController.consumeDispatch$lambda$8((VideoPlayerAction)object2, object);
                return;
            }
            case 5: 
        }
        VideoPlayerController.consumeDispatch$lambda$5((VideoPlayerAction)object2, object);
    }

    @Override
    public boolean test(Object object) {
        int n = this.index;
        Object object2 = this.function;
        switch (n) {
            default: {
                // Cases 1 and 14 cast to VideoPlayerAction, while 27 and every other index cast to
                // the event mapper. Apart from 27, those run filter helper 26.
                return VideoPlayerController.filterDispatch$lambda$26((VideoPlayerEventMapper)object2, object);
            }
            case 27: {
                return VideoPlayerController.filterDispatch$lambda$27((VideoPlayerEventMapper)object2, object);
            }
            case 14: {
                return VideoPlayerController.filterDispatch$lambda$14((VideoPlayerAction)object2, object);
            }
            case 1: 
        }
        return VideoPlayerController.filterDispatch$lambda$1((VideoPlayerAction)object2, object);
    }
}
