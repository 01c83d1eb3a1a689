// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the view of a presentation. It shows the
// presentation's plans, restore, login, a link to the store's subscriptions page and close as plain buttons; each
// action goes through the app's paywall-action interceptor first and runs only when the app lets it proceed. There is
// no store here: a purchase answers cancelled and a restore finds nothing. It reports viewed, tapped and cancelled to
// the SDK's event listener, and keeps the flow listener it is given.
package io.fenteno.views.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYEventProperties
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationInfo
import io.fenteno.ext.PLYPresentationPlan
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan
import io.fenteno.views.flows.PLYFlowListener
import io.fenteno.views.presentation.models.CloseSource

enum class PLYThemeMode { LIGHT, DARK, SYSTEM }

open class PLYPresentationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var onClose: (() -> Unit)? = null

    private var flowListener: PLYFlowListener? = null

    private var presentation: PLYPresentation? = null
    private var contentId: String? = null
    private var viewed = false

    fun setFlowListener(flowListener: PLYFlowListener?) {
        this.flowListener = flowListener
    }

    /** The stand-in's view keeps no view-model state, so there is nothing to purge. */
    fun purgeViewModelState() = Unit

    fun close() {
        onClose?.invoke()
    }

    internal fun show(presentation: PLYPresentation, contentId: String?) {
        this.presentation = presentation
        this.contentId = contentId
        val dark = Fenteno.themeMode == PLYThemeMode.DARK
        val textColor = if (dark) Color.WHITE else Color.rgb(0x1A, 0x1A, 0x1A)
        setBackgroundColor(if (dark) Color.rgb(0x20, 0x20, 0x20) else Color.WHITE)
        isClickable = true
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        content.addView(TextView(context).apply {
            text = "Mit Plus alles lesen"
            textSize = 22f
            setTextColor(textColor)
        })
        content.addView(TextView(context).apply {
            text = "Wähle dein Abo:"
            setTextColor(textColor)
        })
        presentation.plans.forEach { plan -> content.addView(button(plan.label, Color.rgb(0xE2, 0x00, 0x1A), Color.WHITE) { purchase(plan) }) }
        val secondary = if (dark) Color.rgb(0x44, 0x44, 0x44) else Color.rgb(0xE6, 0xE6, 0xE6)
        content.addView(button("Abo wiederherstellen", secondary, textColor) { restore() })
        content.addView(button("Anmelden", secondary, textColor) { login() })
        content.addView(button("Abo wechseln", secondary, textColor) { navigate("Abo wechseln", STORE_SUBSCRIPTIONS) })
        content.addView(button("Schliessen", secondary, textColor) { closeByUser() })
        addView(ScrollView(context).apply { addView(content) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (presentation != null && !viewed) {
            viewed = true
            report(PLYEvent.PresentationViewed(properties()))
        }
    }

    private fun button(label: String, background: Int, textColor: Int, onClick: () -> Unit) = Button(context).apply {
        text = label
        isAllCaps = false
        setBackgroundColor(background)
        setTextColor(textColor)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = 24 }
        setOnClickListener { onClick() }
    }

    private fun properties(selectedPlan: String? = null) = PLYEventProperties(
        placementId = presentation?.placementId,
        displayedPresentation = presentation?.id,
        purchasablePlans = presentation?.plans?.map { it.plan },
        selectedPlan = selectedPlan,
    )

    private fun report(event: PLYEvent) {
        Fenteno.eventListener?.onEvent(event)
    }

    /** Asks the app's interceptor about [action]; [proceed] runs on the main thread once it lets the action go on. */
    private fun intercept(action: PLYPresentationAction, parameters: PLYPresentationActionParameters, proceed: () -> Unit) {
        val interceptor = Fenteno.paywallActionsInterceptor ?: return proceed()
        val info = PLYPresentationInfo(contentId = contentId, presentationId = presentation?.id, placementId = presentation?.placementId)
        interceptor(info, action, parameters) { allowed ->
            if (allowed) Handler(Looper.getMainLooper()).post { proceed() }
        }
    }

    private fun purchase(plan: PLYPresentationPlan) {
        val properties = properties(selectedPlan = plan.plan.fentenoPlanId)
        report(PLYEvent.PurchaseTapped(properties))
        val storePlan = PLYPlan(vendorId = plan.plan.fentenoPlanId, name = plan.label, store_product_id = plan.plan.storeProductId)
        intercept(PLYPresentationAction.PURCHASE, PLYPresentationActionParameters(plan = storePlan)) {
            // No store to buy from: the purchase is cancelled and the reader stays unpaid.
            report(PLYEvent.PurchaseCancelled(properties))
            Fenteno.defaultPresentationResultHandler?.invoke(PLYProductViewResult.CANCELLED, null)
        }
    }

    private fun restore() {
        report(PLYEvent.RestoreTapped(properties()))
        intercept(PLYPresentationAction.RESTORE, PLYPresentationActionParameters()) {
            Fenteno.restoreAllProducts(onError = { error ->
                Fenteno.uiHandler?.onAlert(PLYAlertMessage.InAppError(error), this, context as? Activity) {}
            })
        }
    }

    private fun login() {
        report(PLYEvent.LoginTapped(properties()))
        intercept(PLYPresentationAction.LOGIN, PLYPresentationActionParameters()) {}
    }

    /** A link: when the app lets it go on, the page opens in the app that handles it (the store's, on a phone). */
    private fun navigate(title: String, url: Uri) {
        intercept(PLYPresentationAction.NAVIGATE, PLYPresentationActionParameters(url = url, title = title)) {
            context.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun closeByUser() {
        intercept(PLYPresentationAction.CLOSE, PLYPresentationActionParameters()) {
            PLYPresentationViewController.closeSource = CloseSource.SDK()
            report(PLYEvent.PresentationClosed(properties()))
            close()
            Fenteno.defaultPresentationResultHandler?.invoke(PLYProductViewResult.CANCELLED, null)
        }
    }

    private companion object {
        val STORE_SUBSCRIPTIONS: Uri = Uri.parse("https://play.google.com/store/account/subscriptions")
    }
}
