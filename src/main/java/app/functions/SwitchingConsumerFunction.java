/*
 * Implements RxJava's Consumer, Predicate and Function in one class, so a single bound Function1
 * and an integer id can be given to any of the three kinds of stream operator. accept, apply and
 * test each switch on $r8$classId, cast f$0 to the callback class that branch expects, and pass it
 * with the stream value to a static CydeVoController or SportEntityScheduleController method. The
 * explicit ids of the three methods do not overlap, so each listed id belongs to the one interface
 * whose method names it.
 */
package app.functions;

import app.bites.BitesCallbackFunction;
import app.callbacks.ModuleAndEventMapper;
import app.callbacks.SportScheduleCallback;
import app.callbacks.ViewModelEventFunction;
import app.filters.FilterFunction;
import app.schedule.ScheduleFunction;
import app.streams.StreamFunction;

import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Ids 21 and 27 appear in no method, so they reach only the default branches.
 */
public final /* synthetic */ class SwitchingConsumerFunction implements Consumer<Object>, Predicate<Object>, Function<Object, Object> {
    public final /* synthetic */ int $r8$classId;
    /**
     * Declared as Function1, but every branch casts it to a narrower class such as
     * ControllerEventFunction, SportScheduleCallback, ViewModelEventFunction, StreamFunction or
     * ModuleAndEventMapper. The constructor accepts any Function1, so a wrong pairing shows up
     * only as ClassCastException when the method runs.
     */
    public final /* synthetic */ Function1 f$0;

    public /* synthetic */ SwitchingConsumerFunction(Function1 function1, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
    }

    /**
     * Example: an instance built with id 3 is meant for apply; used as a Consumer, accept finds no
     * case 3, takes the default and casts its StreamFunction to ViewModelEventFunction, which
     * throws ClassCastException.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // Ids 0 and 7 both bind a ControllerEventFunction, which itself carries a
                // CydeVoController and one of its event handlers.
                CydeVoController.acceptEndEventAction((ControllerEventFunction) this.f$0, obj);
                return;
            case 7:
                CydeVoController.acceptReadMore((ControllerEventFunction) this.f$0, obj);
                return;
            case 11:
                CydeVoController.acceptVideoStartAction((BitesCallbackFunction) this.f$0, obj);
                return;
            case 14:
                SportEntityScheduleController.invokeControllerCallback((SportScheduleCallback) this.f$0, obj);
                return;
            case 15:
                SportEntityScheduleController.invokeSecondControllerCallback((SportScheduleCallback) this.f$0, obj);
                return;
            case 16:
                SportEntityScheduleController.invokeViewModelCallback((ViewModelEventFunction) this.f$0, obj);
                return;
            case 18:
                SportEntityScheduleController.invokeThirdControllerCallback((SportScheduleCallback) this.f$0, obj);
                return;
            case 19:
                SportEntityScheduleController.invokeSecondViewModelCallback((ViewModelEventFunction) this.f$0, obj);
                return;
            case 20:
                SportEntityScheduleController.invokeThirdViewModelCallback((ViewModelEventFunction) this.f$0, obj);
                return;
            case 23:
                SportEntityScheduleController.invokeScheduleFunction((ScheduleFunction) this.f$0, obj);
                return;
            case 25:
                SportEntityScheduleController.invokeFourthControllerCallback((SportScheduleCallback) this.f$0, obj);
                return;
            case 26:
                SportEntityScheduleController.invokeFifthControllerCallback((SportScheduleCallback) this.f$0, obj);
                return;
            case 28:
                SportEntityScheduleController.invokeFourthViewModelCallback((ViewModelEventFunction) this.f$0, obj);
                return;
            default:
                SportEntityScheduleController.invokeFifthViewModelCallback((ViewModelEventFunction) this.f$0, obj);
                return;
        }
    }

    /**
     * Id 17 and the default both bind a ModuleAndEventMapper; this id picks applyMapper or
     * applySecondMapper, while the mapper's own id picks its handler, so the two ids together
     * decide the result.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.$r8$classId) {
            case 3:
                return CydeVoController.mapToLink((StreamFunction) this.f$0, obj);
            case 5:
                return CydeVoController.mapToBiteModel((StreamFunction) this.f$0, obj);
            case 9:
                return CydeVoController.mapToViewModelFromEvent((StreamFunction) this.f$0, obj);
            case 12:
                return CydeVoController.mapStartToViewModelOf((StreamFunction) this.f$0, obj);
            case 13:
                return CydeVoController.castToViewModelOf((StreamFunction) this.f$0, obj);
            case 17:
                return SportEntityScheduleController.applyMapper((ModuleAndEventMapper) this.f$0, obj);
            case 22:
                return SportEntityScheduleController.applyScheduleFunction((ScheduleFunction) this.f$0, obj);
            case 24:
                return SportEntityScheduleController.applyControllerCallback((SportScheduleCallback) this.f$0, obj);
            default:
                return SportEntityScheduleController.applySecondMapper((ModuleAndEventMapper) this.f$0, obj);
        }
    }

    /**
     * Ids 1, 2, 4, 6 and 8 expect a StreamFunction, 10 a FilterFunction and every other id a
     * ViewModelEventFunction; the boolean comes straight from the static method, so an Rx filter
     * built on this keeps exactly the values for which it returns true.
     */
    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        switch (this.$r8$classId) {
            case 1:
                return CydeVoController.testPredicate((StreamFunction) this.f$0, obj);
            case 2:
                return CydeVoController.testProgressPredicate((StreamFunction) this.f$0, obj);
            case 4:
                return CydeVoController.testControlsAction((StreamFunction) this.f$0, obj);
            case 6:
                return CydeVoController.testBooleanOf((StreamFunction) this.f$0, obj);
            case 8:
                return CydeVoController.testVideoPredicate((StreamFunction) this.f$0, obj);
            case 10:
                return CydeVoController.testBiteEvent((FilterFunction) this.f$0, obj);
            default:
                return SportEntityScheduleController.testViewModelCallback((ViewModelEventFunction) this.f$0, obj);
        }
    }
}
