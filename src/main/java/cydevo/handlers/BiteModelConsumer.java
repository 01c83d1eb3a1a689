/*
 * Adapts one Kotlin Function1 to an RxJava Consumer. accept switches on the code given at
 * construction and passes the function and the emitted item to one static handler on
 * CydeVoBiteView, CydeVoBiteViewModel or AppSynchronizer. Nothing is returned and no state changes
 * here; the instance only binds two values, so the same function can be wrapped several times
 * under different codes to reach different handlers. Unlike BiteEventDispatcher, the target is
 * typed as Function1 and the switch has no default label, so codes without a case run the call
 * after the switch.
 */
package cydevo.handlers;

import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;
import ch.blick.news.core.synchronization.app.AppSynchronizer;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BiteModelConsumer
implements Consumer {
    /**
     * Final, so one instance always reaches the same handler. The value is not range-checked when
     * stored.
     */
    public final int bitefetch;
    /**
     * Passed unchanged as the first argument to whichever handler runs. Its casts to Function1
     * always succeed because the field already has that type, and a null is handed on as is.
     */
    public final Function1 function;

    @Override
    public final void accept(Object object) {
        // Each case returns, so exactly one handler runs per item. For example, new
        // BiteModelConsumer(f, 5).accept(x) calls CydeVoBiteViewModel.runSubscriberLoop(f, x).
        switch (this.bitefetch) {
            case 0: {
                // Code 0 goes to CydeVoBiteView, codes 1 to 27 go to the view model, and
                // code 28 goes to AppSynchronizer.
                CydeVoBiteView.dispatchViewModelActionSecondary((Function1)this.function, (Object)object);
                // Returning from each case keeps control from reaching the fallback call after the
                // switch.
                return;
            }
            case 1: {
                CydeVoBiteViewModel.runFlowConsumer((Function1)this.function, (Object)object);
                return;
            }
            case 2: {
                CydeVoBiteViewModel.runSubscriptionSet((Function1)this.function, (Object)object);
                return;
            }
            case 3: {
                CydeVoBiteViewModel.runVideoFunction((Function1)this.function, (Object)object);
                return;
            }
            case 4: {
                CydeVoBiteViewModel.runFunction((Function1)this.function, (Object)object);
                return;
            }
            case 5: {
                CydeVoBiteViewModel.runSubscriberLoop((Function1)this.function, (Object)object);
                return;
            }
            case 6: {
                CydeVoBiteViewModel.runRepeatConsumer((Function1)this.function, (Object)object);
                return;
            }
            case 7: {
                CydeVoBiteViewModel.runLazyFunction((Function1)this.function, (Object)object);
                return;
            }
            case 8: {
                CydeVoBiteViewModel.runFunctionFlow((Function1)this.function, (Object)object);
                return;
            }
            case 9: {
                CydeVoBiteViewModel.runVolumeFunction2((Function1)this.function, (Object)object);
                return;
            }
            case 10: {
                CydeVoBiteViewModel.runDisplayFunction2((Function1)this.function, (Object)object);
                return;
            }
            case 11: {
                CydeVoBiteViewModel.runSeekConsumer((Function1)this.function, (Object)object);
                return;
            }
            case 12: {
                CydeVoBiteViewModel.runMediaFunction((Function1)this.function, (Object)object);
                return;
            }
            case 13: {
                CydeVoBiteViewModel.runPlaybackFunction2((Function1)this.function, (Object)object);
                return;
            }
            case 14: {
                CydeVoBiteViewModel.runSeekSubscriber((Function1)this.function, (Object)object);
                return;
            }
            case 15: {
                CydeVoBiteViewModel.runSubscriberConsumer((Function1)this.function, (Object)object);
                return;
            }
            case 16: {
                CydeVoBiteViewModel.runIsPlayingFunction((Function1)this.function, (Object)object);
                return;
            }
            case 17: {
                CydeVoBiteViewModel.runTickFunction((Function1)this.function, (Object)object);
                return;
            }
            case 18: {
                CydeVoBiteViewModel.runVolumeFunction((Function1)this.function, (Object)object);
                return;
            }
            case 19: {
                CydeVoBiteViewModel.runDurationFunction((Function1)this.function, (Object)object);
                return;
            }
            case 20: {
                CydeVoBiteViewModel.runFunctionVoid((Function1)this.function, (Object)object);
                return;
            }
            case 21: {
                CydeVoBiteViewModel.runClickFunction((Function1)this.function, (Object)object);
                return;
            }
            case 22: {
                CydeVoBiteViewModel.runProgressFunction((Function1)this.function, (Object)object);
                return;
            }
            case 23: {
                CydeVoBiteViewModel.runFlowAction((Function1)this.function, (Object)object);
                return;
            }
            case 24: {
                CydeVoBiteViewModel.runVolumeAction((Function1)this.function, (Object)object);
                return;
            }
            case 25: {
                CydeVoBiteViewModel.runControlsAction((Function1)this.function, (Object)object);
                return;
            }
            case 26: {
                CydeVoBiteViewModel.runFunctionConsumer2((Function1)this.function, (Object)object);
                return;
            }
            case 27: {
                CydeVoBiteViewModel.runTimerFunction((Function1)this.function, (Object)object);
                return;
            }
            case 28: {
                AppSynchronizer.dispatchSuccessCallback((Function1)this.function, (Object)object);
                return;
            }
        }
        // Reached only when bitefetch matches no case. For example, a code of 29 or -1 calls
        // dispatchUserCallback with the same function and item.
        AppSynchronizer.dispatchUserCallback((Function1)this.function, (Object)object);
    }

    /**
     * Stores both arguments without any checks.
     */
    public BiteModelConsumer(Function1 function1, int type) {
        this.bitefetch = type;
        this.function = function1;
    }
}
