/*
 * Implements four RxJava functional interfaces and a vendor-list item listener, so one class can
 * stand in for many different callbacks. Each instance holds a receiver and an integer opcode,
 * both fixed at construction. The interface method the caller invokes selects the family (map,
 * consume, filter, item click or combine), and the opcode selects which static target receives the
 * receiver and the input. The receiver is cast to the type that target expects, so a receiver and
 * opcode that do not match fail with ClassCastException only when the callback fires. Each when
 * block sends any opcode it does not list to its own default target.
 */
package app.welritor

import app.initialization.InitializationDispatch
import app.callback2.BoundFunctionDispatcher
import app.subscription.ui.BlickPlusOfferPageFunction
import app.brandbox.BrandBoxHolder
import app.heimspiel.HeimspielFunction
import app.toggle.SwitchViewDispatcher
import app.widgets.controllers.SpotifyControllerDispatcher
import app.widgets.controllers.WidgetEventDispatcher
import app.widgets.controllers.SpotifyViewModelDispatcher

import ch.blick.news.blickUiComponents.toggle.SwitchView
import ch.blick.news.news.blu.controller.bundleHeader.BundleHeaderController
import ch.blick.news.news.blu.controller.sport.table.WelriTorController
import ch.blick.news.news.blu.controller.spotify.SpotifyController
import ch.blick.news.news.data.blu.observer.GalviLinGlobalContextKeywordsObserver
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel
import ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerView
import ch.blick.news.tracking.comscore.ComScoreInitializer
import ch.blick.news.tracking.comscore.ComScoreProcessLifecycleObserver
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleView
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleViewModel

import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.extensions.g_2
import com.lansano.otpublishers.headless.UI.viewmodel.c_2

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Shared callback object; the opcode selects which target method the receiver is passed to.
class DispatchingCallback(
    @JvmField val receiver: Any,
    @JvmField val opcode: Int,
) :
    Function<Any, Any?>,
    Predicate<Any>,
    Consumer<Any>,
    OTVendorUtils.ItemListener,
    BiFunction<Any, Any, Any?> {

    /**
     * This is the single-argument mapping path. Opcodes 0, 1, 2, 4, 6, 16, 21, 22 and 23 have
     * explicit targets. Any other value, including opcodes used by accept or test, reaches the
     * default mapping target.
     */
    override fun apply(input: Any): Any? {
        return when (opcode) {
            // Opcodes 0 and 2 cast the receiver to the same standings function type but route to
            // different table mappings.
            0 -> WelriTorController.mapTableResponse(receiver as WelriTorStandingsFunction, input)
            1 -> WelriTorController.mapTableData(receiver as BrandBoxHolder, input)
            2 -> WelriTorController.mapStandings(receiver as WelriTorStandingsFunction, input)
            4 -> WelriTorController.mapTableRows(receiver as BrandBoxHolder, input)
            6 -> BlickPlusOfferPageViewModel.mapSubscription(receiver as BrandBoxHolder, input)
            // For example, an instance built with opcode 16 casts its receiver to
            // HeimspielFunction and hands the emitted item to the schedule view model's web-view
            // event mapping.
            16 -> SportHeimspielScheduleViewModel.mapToWebViewEvent(receiver as HeimspielFunction, input)
            21 -> BundleHeaderController.mapToLink(receiver as BrandBoxHolder, input)
            22 -> SpotifyController.mapSpotifyData(receiver as BrandBoxHolder, input)
            // Opcode 23 and the default branch both cast to WidgetEventDispatcher. A receiver of
            // another type reaching the default branch therefore throws there.
            23 -> SpotifyController.mapSpotifyEvent(receiver as WidgetEventDispatcher, input)
            else -> SpotifyController.mapSpotifyResult(receiver as WidgetEventDispatcher, input)
        }
    }

    /**
     * This is the side-effect path with no result. Opcodes 5, 8, 9, 11, 12, 14, 15, 17, 19, 24, 25
     * and 26 are listed. Every other value goes to the default state handler, which casts to
     * SpotifyControllerDispatcher.
     */
    override fun accept(input: Any) {
        when (opcode) {
            5 -> BlickPlusOfferPageFragment.onOfferPageEvent(
                receiver as BoundFunctionDispatcher,
                input,
            )
            // Opcodes 8 and 9 share the receiver type and differ only in which invocation target
            // gets the input.
            8 -> BlickPlusOfferPageViewModel.invokeSafely(receiver as BlickPlusOfferPageFunction, input)
            9 -> BlickPlusOfferPageViewModel.invokeFunction(receiver as BlickPlusOfferPageFunction, input)
            11 -> SportLiveEventLargeSoccerView.invokeVisibilityHandler(
                receiver as BoundFunctionDispatcher,
                input,
            )
            12 -> ComScoreInitializer.acceptValue(receiver as BrandBoxHolder, input)
            14 -> ComScoreProcessLifecycleObserver.acceptEvent(receiver as BoundFunctionDispatcher, input)
            15 -> SportHeimspielScheduleView.onScheduleEvent(
                receiver as BoundFunctionDispatcher,
                input,
            )
            17 -> SportHeimspielScheduleViewModel.invokeConsumer(receiver as HeimspielFunction, input)
            19 -> SwitchView.invokeCallbackOf(
                receiver as SwitchViewDispatcher,
                input,
            )
            24 -> SpotifyController.acceptSpotifyEvent(
                receiver as SpotifyControllerDispatcher,
                input,
            )
            // Among opcode 24, opcode 26 and the default branch, only 25 needs the separate
            // view-model dispatcher type; the others cast to SpotifyControllerDispatcher.
            25 -> SpotifyController.acceptSpotifyViewModelEvent(
                receiver as SpotifyViewModelDispatcher,
                input,
            )
            26 -> SpotifyController.acceptSpotifyUpdate(
                receiver as SpotifyControllerDispatcher,
                input,
            )
            else -> SpotifyController.acceptSpotifyState(
                receiver as SpotifyControllerDispatcher,
                input,
            )
        }
    }

    /**
     * This is the filter path. Opcodes 3, 7, 10 and 13 are listed, and all other values fall to
     * the default filter. Every branch, default included, casts the receiver to BrandBoxHolder.
     */
    override fun test(input: Any): Boolean {
        return when (opcode) {
            3 -> WelriTorController.filterTableData(
                receiver as BrandBoxHolder,
                input,
            )
            7 -> BlickPlusOfferPageViewModel.testPredicateFunction(receiver as BrandBoxHolder, input)
            10 -> BlickPlusOfferPageViewModel.testSubscription(receiver as BrandBoxHolder, input)
            13 -> ComScoreProcessLifecycleObserver.testPredicate(receiver as BrandBoxHolder, input)
            else -> BundleHeaderController.filterByFunction(receiver as BrandBoxHolder, input)
        }
    }

    /**
     * The opcode is not consulted here; the receiver is always cast to c_2.
     */
    override fun onItemClick(vendorMode: String, isChecked: Boolean) {
        val model = receiver as c_2
        // The checked state is forwarded only when vendorMode equals g_2.a applied to the model's
        // i field. Clicks for any other mode are dropped.
        if (g_2.a(model.i) == vendorMode) {
            model.j.o(isChecked)
        }
    }

    /**
     * The two-argument combine path also ignores the opcode. Both inputs are passed through
     * unchanged, together with the receiver cast to InitializationDispatch.
     */
    override fun apply(first: Any, second: Any): Any? {
        return GalviLinGlobalContextKeywordsObserver.combineKeywords(receiver as InitializationDispatch, first, second)
    }
}
