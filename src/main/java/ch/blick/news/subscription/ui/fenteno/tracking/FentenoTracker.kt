/*
 * Turns PLYEvent objects into named FirebaseTrackingEvent records with string-keyed parameter maps
 * and passes each one to the injected SubscriptionTracker. Each public track method builds its map
 * from the event's properties through small getters that fall back to "unknown" or "MAIN" when a
 * value is missing. Plan-based values such as currency, price and term come from findPlan, which
 * matches the event's chosen plan id first against the event's own plan list and then against the
 * cached list the caller passes in. Some methods make a second tracker call: show forwards
 * metadata, checkout success starts a context and click-offer ends one. The class keeps no state
 * besides the tracker, so the order of these calls is set by the callers.
 */
package ch.blick.news.subscription.ui.fenteno.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.contracts.dependency.tracking.SubscriptionTracker
import io.fenteno.ext.PLYEvent
import io.fenteno.models.PLYEventPropertyPlan
import timber.log.Timber

/**
 * The only field is subscriptionTracker; every track method calls its trackEvent exactly once,
 * after the parameter map is fully built.
 */
class FentenoTracker(
    private val subscriptionTracker: SubscriptionTracker,
) {
    /**
     * Constants shared by all track methods; the nested objects are internal, so code in the same
     * module, such as tests, can compare against them.
     */
    companion object {
        /**
         * Event names passed as the first FirebaseTrackingEvent argument. Several constant names
         * differ from their string values, for example FENTENO_SUCCESS sends "purchase_success",
         * so search by value when matching reported events.
         */
        internal object Event {
            const val CHECKOUT_ERROR = "checkout_error"
            const val FENTENO_SUCCESS = "purchase_success"
            const val FENTENO_SHOW = "piano_show"
            const val FENTENO_CLICK = "piano_click"
            const val FENTENO_CLICK_OFFER = "piano_click_offer"
            const val CHECKOUT_START = "start_checkout"
            const val CHECKOUT_SUCCESS = "checkout_success"
            const val CHECKOUT_CLOSE = "checkout_close"
        }

        internal object Values {

            /**
             * Values for the ELEMENT key. UNKNOWN is what getElement returns for any event other
             * than login or restore taps.
             */
            object Element {
                const val CHECKOUT = "checkout"
                const val LOGIN = "login"
                const val RESTORE_SUBSCRIPTION = "restore_subscription"
                const val UNKNOWN = "unknown"
                const val OFFER = "offer"
            }

            object ElementStatus {
                const val CLOSE = "close"
            }


            /**
             * Fallbacks used when event data is missing. OFFER_ID is a fixed offer id, and MAIN
             * stands in when the A/B test pair is incomplete.
             */
            object Default {
                const val UNKNOWN = "unknown"
                const val OFFER_ID = "OFINAPP"
                const val MAIN = "MAIN"
            }
        }

        /**
         * Parameter names for the maps. A key that is absent differs from a key present with a
         * null value; for example, PIANO_EXPERIENCE_ID can carry null here.
         */
        internal object Keys {
            const val ELEMENT = "element"
            const val ELEMENT_STATUS = "element_status"
            const val PIANO_TEMPLATE_IS_PLUS = "piano_template_is_plus"
            const val PIANO_TEMPLATE_ID = "piano_template_id"
            const val PIANO_TEMPLATE_VARIANT_ID = "piano_template_variant_id"
            const val PIANO_TEMPLATE_HAS_OFFER = "piano_template_has_offer"
            const val PLAN_TYPE = "plan_type"
            const val PIANO_OFFER_ID = "piano_offer_id"
            const val CURRENCY = "currency"
            const val PRICE = "price"
            const val ERROR_MESSAGE = "error_message"
            const val TARGET_URL = "target_url"
            const val PIANO_EXPERIENCE_ID = "piano_experience_id"
            const val PIANO_TERM_ID = "piano_term_id"
            const val PIANO_TERM_NAME = "piano_term_name"
        }
    }

    /**
     * Reports a click. ELEMENT comes from getElement, the offer id is added only when the event
     * lists plans, and target_url is left out for login and restore taps. Example: a LoginTapped
     * with no plans gives element "login", has_offer false, and neither an offer id nor a
     * target_url.
     */
    fun trackPianoClick(pianoExperienceId: String?, metadata: Metadata?, fentenoEvent: PLYEvent) {
        val hasOffer = hasOffer(fentenoEvent)
        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to getElement(fentenoEvent),
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_TEMPLATE_HAS_OFFER to hasOffer,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to isPlusTemplate(fentenoEvent),
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
        )

        if (hasOffer) {
            // The offer id is only added when hasOffer found a non-empty plan list on the event
            // itself.
            params+=(Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID)
        }
        // The empty branch leaves TARGET_URL out entirely. For every other event getTargetUrl
        // gives the link id, the deep link id or "unknown".
        if (fentenoEvent is PLYEvent.LoginTapped || fentenoEvent is PLYEvent.RestoreTapped) {
            // Do not add this properties for these actions
        } else {
            params+=(Keys.TARGET_URL to getTargetUrl(fentenoEvent))
        }

        val event = FirebaseTrackingEvent(
            Event.FENTENO_CLICK,
            params
        )

        subscriptionTracker.trackEvent(event,  metadata)
    }

    /**
     * Carries the same template fields as a click but has no ELEMENT and no target_url.
     */
    fun trackPianoShow(metadata: Metadata?, pianoExperienceId: String?, fentenoEvent: PLYEvent) {
        val hasOffer = hasOffer(fentenoEvent)
        val params = mutableMapOf<String, Any?>(
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_TEMPLATE_HAS_OFFER to hasOffer,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to isPlusTemplate(fentenoEvent),
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
        )

        if (hasOffer) {
            params += (Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID)
        }

        val event = FirebaseTrackingEvent(
            Event.FENTENO_SHOW,
            params
        )

        subscriptionTracker.trackEvent(event, metadata)
        // Metadata is forwarded separately, and only after the show event has been sent.
        subscriptionTracker.trackMetadata(metadata)
    }

    /**
     * Unlike click and show, has_offer and is_plus are fixed to true here and the offer id is
     * always included, whatever the event contains.
     */
    fun trackStartCheckout(
        cachedPurchasablePlans: List<PLYEventPropertyPlan>?,
        metadata: Metadata?,
        pianoExperienceId: String?,
        fentenoEvent: PLYEvent,
    ) {
        // Each getter calls findPlan on its own, so the lookup runs once per value. Because the
        // inputs are the same each time, all values come from the same plan or all fall back.
        val planType = getPlanType(cachedPurchasablePlans, fentenoEvent)
        val termId = getTermId(cachedPurchasablePlans, fentenoEvent)
        val termName = getTermName(cachedPurchasablePlans, fentenoEvent)

        val checkoutParams = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.Element.CHECKOUT,
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID,
            Keys.PLAN_TYPE to planType,
            Keys.PIANO_TEMPLATE_HAS_OFFER to true,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to true,
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
            Keys.PIANO_TERM_ID to termId,
            Keys.PIANO_TERM_NAME to termName
        )
        val pianoEvent = FirebaseTrackingEvent(
            Event.CHECKOUT_START,
            checkoutParams
        )
        subscriptionTracker.trackEvent(pianoEvent, metadata)
    }

    /**
     * Adds currency and price to the checkout fields and, after the event, starts a tracking
     * context.
     */
    fun trackCheckoutSuccess(
        cachedPurchasablePlans: List<PLYEventPropertyPlan>?,
        metadata: Metadata?,
        pianoExperienceId: String?,
        fentenoEvent: PLYEvent,
    ) {
        val currency = getCurrency(cachedPurchasablePlans, fentenoEvent)
        val planType = getPlanType(cachedPurchasablePlans, fentenoEvent)
        val price = getPrice(cachedPurchasablePlans, fentenoEvent)
        val termId = getTermId(cachedPurchasablePlans, fentenoEvent)
        val termName = getTermName(cachedPurchasablePlans, fentenoEvent)

        val checkoutParams = mutableMapOf<String, Any?>(
            Keys.CURRENCY to currency,
            Keys.ELEMENT to Values.Element.CHECKOUT,
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID,
            Keys.PLAN_TYPE to planType,
            Keys.PRICE to price,
            Keys.PIANO_TEMPLATE_HAS_OFFER to true,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to true,
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
            Keys.PIANO_TERM_ID to termId,
            Keys.PIANO_TERM_NAME to termName
        )

        val pianoEvent = FirebaseTrackingEvent(
            Event.CHECKOUT_SUCCESS,
            checkoutParams
        )

        subscriptionTracker.trackEvent(pianoEvent, metadata)
        // A null metadata passes a null contextId rather than skipping the call.
        subscriptionTracker.trackContextStart(metadata?.contextId)
    }

    /**
     * Has no currency, unlike success and close; error_message carries the event name and error
     * text built by buildEventKey.
     */
    fun trackCheckoutError(
        cachedPurchasablePlans: List<PLYEventPropertyPlan>?,
        metadata: Metadata?,
        pianoExperienceId: String?,
        fentenoEvent: PLYEvent,
    ) {
        val planType = getPlanType(cachedPurchasablePlans, fentenoEvent)
        val price = getPrice(cachedPurchasablePlans, fentenoEvent)
        val termId = getTermId(cachedPurchasablePlans, fentenoEvent)
        val termName = getTermName(cachedPurchasablePlans, fentenoEvent)
        val key = buildEventKey(fentenoEvent)

        val checkoutParams = mutableMapOf<String, Any?>(
            Keys.ERROR_MESSAGE to key,
            Keys.ELEMENT to Values.Element.CHECKOUT,
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID,
            Keys.PLAN_TYPE to planType,
            Keys.PRICE to price,
            Keys.PIANO_TEMPLATE_HAS_OFFER to true,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to true,
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
            Keys.PIANO_TERM_ID to termId,
            Keys.PIANO_TERM_NAME to termName
        )
        val pianoEvent = FirebaseTrackingEvent(
            Event.CHECKOUT_ERROR,
            checkoutParams
        )

        subscriptionTracker.trackEvent(pianoEvent, metadata)
    }

    /**
     * The only method that sets ELEMENT_STATUS, with the value "close"; otherwise it matches the
     * checkout success fields.
     */
    fun trackCheckoutClose(
        cachedPurchasablePlans: List<PLYEventPropertyPlan>?,
        metadata: Metadata?,
        pianoExperienceId: String?,
        fentenoEvent: PLYEvent,
    ) {
        val currency = getCurrency(cachedPurchasablePlans, fentenoEvent)
        val planType = getPlanType(cachedPurchasablePlans, fentenoEvent)
        val price = getPrice(cachedPurchasablePlans, fentenoEvent)
        val termId = getTermId(cachedPurchasablePlans, fentenoEvent)
        val termName = getTermName(cachedPurchasablePlans, fentenoEvent)

        val checkoutParams = mutableMapOf<String, Any?>(
            Keys.CURRENCY to currency,
            Keys.ELEMENT to Values.Element.CHECKOUT,
            Keys.ELEMENT_STATUS to Values.ElementStatus.CLOSE,
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID,
            Keys.PLAN_TYPE to planType,
            Keys.PRICE to price,
            Keys.PIANO_TEMPLATE_HAS_OFFER to true,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to true,
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
            Keys.PIANO_TERM_ID to termId,
            Keys.PIANO_TERM_NAME to termName
        )
        val pianoEvent = FirebaseTrackingEvent(
            Event.CHECKOUT_CLOSE,
            checkoutParams
        )

        subscriptionTracker.trackEvent(pianoEvent, metadata)
    }

    /**
     * Builds the same parameter set as trackCheckoutSuccess but sends "purchase_success" and makes
     * no context call.
     */
    fun trackPurchaseSuccess(
        cachedPurchasablePlans: List<PLYEventPropertyPlan>?,
        metadata: Metadata?,
        pianoExperienceId: String?,
        fentenoEvent: PLYEvent,
    ) {
        val currency = getCurrency(cachedPurchasablePlans, fentenoEvent)
        val planType = getPlanType(cachedPurchasablePlans, fentenoEvent)
        val price = getPrice(cachedPurchasablePlans, fentenoEvent)
        val termId = getTermId(cachedPurchasablePlans, fentenoEvent)
        val termName = getTermName(cachedPurchasablePlans, fentenoEvent)


        val purchaseParams = mutableMapOf<String, Any?>(
            Keys.CURRENCY to currency,
            Keys.ELEMENT to Values.Element.CHECKOUT,
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID,
            Keys.PLAN_TYPE to planType,
            Keys.PRICE to price,
            Keys.PIANO_TEMPLATE_HAS_OFFER to true,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to true,
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
            Keys.PIANO_TERM_ID to termId,
            Keys.PIANO_TERM_NAME to termName
        )

        val pianoEvent = FirebaseTrackingEvent(
            Event.FENTENO_SUCCESS,
            purchaseParams
        )

        subscriptionTracker.trackEvent(pianoEvent, metadata)
    }

    /**
     * Uses element "offer" with no currency or price, and ends the tracking context after sending.
     */
    fun trackPianoClickOffer(
        cachedPurchasablePlans: List<PLYEventPropertyPlan>?,
        metadata: Metadata?,
        pianoExperienceId: String?,
        fentenoEvent: PLYEvent,
    ) {
        val planType = getPlanType(cachedPurchasablePlans, fentenoEvent)
        val termId = getTermId(cachedPurchasablePlans, fentenoEvent)
        val termName = getTermName(cachedPurchasablePlans, fentenoEvent)

        val checkoutParams = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.Element.OFFER,
            Keys.PIANO_EXPERIENCE_ID to pianoExperienceId,
            Keys.PIANO_OFFER_ID to Values.Default.OFFER_ID,
            Keys.PLAN_TYPE to planType,
            Keys.PIANO_TEMPLATE_HAS_OFFER to true,
            Keys.PIANO_TEMPLATE_ID to getTemplateId(fentenoEvent),
            Keys.PIANO_TEMPLATE_IS_PLUS to true,
            Keys.PIANO_TEMPLATE_VARIANT_ID to getTemplateVariantId(fentenoEvent),
            Keys.PIANO_TERM_ID to termId,
            Keys.PIANO_TERM_NAME to termName
        )
        val pianoEvent = FirebaseTrackingEvent(
            Event.FENTENO_CLICK_OFFER,
            checkoutParams
        )

        subscriptionTracker.trackEvent(pianoEvent, metadata)

        // Paired with trackContextStart in trackCheckoutSuccess; both take metadata?.contextId.
        subscriptionTracker.trackContextEnd(metadata?.contextId)
    }

    /**
     * The return type is nullable, but every branch returns a non-null constant.
     */
    @VisibleForTesting
    fun getElement(event: PLYEvent): String? = when (event) {
        is PLYEvent.LoginTapped -> Values.Element.LOGIN
        is PLYEvent.RestoreTapped -> Values.Element.RESTORE_SUBSCRIPTION
        else -> Values.Element.UNKNOWN
    }

    /**
     * Joins placement id and displayed presentation with a hyphen, but only when both are
     * non-blank. Example: "home" and "plus_v2" give "home-plus_v2"; a null or blank part gives
     * "unknown".
     */
    @VisibleForTesting
    fun getTemplateId(event: PLYEvent): String? {
        val placementId = getPlacementId2(event)
        val displayedPresentation = getDisplayedPresentation2(event)

        return if (!placementId.isNullOrBlank() && !displayedPresentation.isNullOrBlank()) {
            "$placementId-$displayedPresentation"
        } else Values.Default.UNKNOWN
    }

    @VisibleForTesting
    fun getPlacementId2(event: PLYEvent): String? = event.properties.placementId

    @VisibleForTesting
    fun getDisplayedPresentation2(event: PLYEvent): String? = event.properties.displayedPresentation

    /**
     * Same pattern as getTemplateId: "ab1" and "b" give "ab1-b", and if either is null or blank
     * the result is "MAIN".
     */
    @VisibleForTesting
    fun getTemplateVariantId(event: PLYEvent): String {
        val abTestId = getAbTestId2(event)
        val abTestVariantId = getAbTestVariantId2(event)

        return if (!abTestId.isNullOrBlank() && !abTestVariantId.isNullOrBlank()) {
            "$abTestId-$abTestVariantId"
        } else
            Values.Default.MAIN
    }

    @VisibleForTesting
    fun getAbTestId2(event: PLYEvent): String? = event.properties.abTestId

    @VisibleForTesting
    fun getAbTestVariantId2(event: PLYEvent): String? = event.properties.abTestVariantId

    /**
     * A case-sensitive substring check, so "plus_x" is true, "Plus_x" is false and a null
     * presentation is false. Only click and show use it; the checkout methods send true.
     */
    @VisibleForTesting
    fun isPlusTemplate(event: PLYEvent): Boolean =
        getDisplayedPresentation2(event)?.contains("plus") ?: false

    /**
     * Returns the matched plan's customerCurrency, or "unknown" when there is no plan or the
     * currency is null.
     */
    @VisibleForTesting
    fun getCurrency(cachedPurchasablePlans: List<PLYEventPropertyPlan>?, event: PLYEvent): String {
        return findPlan(cachedPurchasablePlans, event)?.customerCurrency ?: Values.Default.UNKNOWN
    }

    @VisibleForTesting
    fun getPlanType(cachedPurchasablePlans: List<PLYEventPropertyPlan>?, event: PLYEvent): String {
        return findPlan(cachedPurchasablePlans, event)?.type ?: Values.Default.UNKNOWN
    }

    /**
     * The price is sent as text, using the toString of priceInCustomerCurrency; a missing plan or
     * price gives "unknown".
     */
    @VisibleForTesting
    fun getPrice(cachedPurchasablePlans: List<PLYEventPropertyPlan>?, event: PLYEvent): String {
        return findPlan(cachedPurchasablePlans, event)?.priceInCustomerCurrency?.toString() ?: Values.Default.UNKNOWN
    }

    /**
     * The product id is upper-cased with Kotlin's locale-independent uppercase(), so
     * "monthly_plus" becomes "MONTHLY_PLUS".
     */
    @VisibleForTesting
    fun getTermId(cachedPurchasablePlans: List<PLYEventPropertyPlan>?, event: PLYEvent): String {
        return findPlan(cachedPurchasablePlans, event)?.storeProductId?.uppercase() ?: Values.Default.UNKNOWN
    }

    /**
     * Adds a fixed parenthesised suffix to the plan's fentenoPlanId, so "plan_a" becomes "plan_a"
     * followed by that suffix. A null or blank id gives "unknown" without the suffix.
     */
    @VisibleForTesting
    fun getTermName(cachedPurchasablePlans: List<PLYEventPropertyPlan>?, event: PLYEvent): String {
        val name = findPlan(cachedPurchasablePlans, event)?.fentenoPlanId
        return if (name.isNullOrBlank()) Values.Default.UNKNOWN else "$name (Google)"
    }

    /**
     * Looks only at the event's own purchasablePlans; the cached list passed to other methods
     * plays no part here.
     */
    @VisibleForTesting
    fun hasOffer(event: PLYEvent): Boolean =
        !event.properties.purchasablePlans.isNullOrEmpty()

    // choose selectedPlan/plan  || cachedPlan
    @VisibleForTesting
    fun findPlan(cachedPurchasablePlans: List<PLYEventPropertyPlan>?, event: PLYEvent): PLYEventPropertyPlan? {
        // selectedPlan is used when it is non-null and plan is the fallback. Because ?: only
        // checks for null, an empty selectedPlan does not fall back to plan; it fails the blank
        // check below instead.
        val planId = event.properties.selectedPlan ?: event.properties.plan
        // On a missing id every plan-based getter ends up with its "unknown" fallback; the debug
        // log is the only trace.
        if (planId.isNullOrBlank()) {
            Timber.d("Can not get selected plan because value is NULL or empty")
            return null
        }
        // The event's own purchasable plans are searched first. The cached list is only used when
        // the event has no list or none matches by fentenoPlanId.
        val currentPurchasablePlans = event.properties.purchasablePlans
        if (currentPurchasablePlans != null) {
            // find returns the first plan whose fentenoPlanId equals the id, so with duplicate ids
            // the earlier entry wins.
            val currentPurchasablePlan =
                currentPurchasablePlans.find { it.fentenoPlanId == planId }
            if (currentPurchasablePlan != null) {
                return currentPurchasablePlan
            }
        }
        // Reached when the event has no list or no match; a null cached list, or no match in it,
        // returns null.
        return cachedPurchasablePlans?.find { it.fentenoPlanId == planId }
    }

    /**
     * Only link and deep link events carry a target; every other event type gets "unknown".
     */
    @VisibleForTesting
    fun getTargetUrl(event: PLYEvent): String? = when (event) {
        is PLYEvent.LinkOpened -> event.properties.linkIdentifier
        is PLYEvent.DeepLinkOpened -> event.properties.deeplinkIdentifier
        else -> Values.Default.UNKNOWN
    }

    /**
     * Builds "name:message" and cuts it to 100 characters. Example: a 20-character name and a
     * 200-character message keep the name, the colon and the first 79 characters of the message.
     */
    private fun buildEventKey(event: PLYEvent): String =
        "${getEventName(event)}:${getErrorMessage2(event)}".take(100)

    /**
     * The event's own name, used as the prefix of the checkout error key.
     */
    @VisibleForTesting
    fun getEventName(event: PLYEvent): String = event.name

    /**
     * Falls back to "unknown" when the event has no error message, so the error key always has
     * text after the colon.
     */
    @VisibleForTesting
    fun getErrorMessage2(event: PLYEvent): String {
        return event.properties.errorMessage ?: Values.Default.UNKNOWN
    }

}
