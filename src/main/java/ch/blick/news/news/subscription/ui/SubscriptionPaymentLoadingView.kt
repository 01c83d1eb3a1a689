/*
 * Custom ConstraintLayout that inflates a payment-loading layout, binds its timer indicator and
 * title, and colours them with a light or dark style. The style starts as the default, can be
 * replaced by the view's XML attribute during construction, and can be changed later through
 * setStyle. Each style change recolours the background, the indicator and the text together.
 */
package ch.blick.news.news.subscription.ui

import paymentbinding.SubscriptionPaymentLoadingBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.R
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView

import utils.ResourceCompatHelper

import views.ViewFinder

class SubscriptionPaymentLoadingView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

	/**
	 * Starts as LIGHT, the same fallback that fromId uses for unknown ids.
	 */
	private var style: Style = SubscriptionPaymentLoadingView.Companion.DefaultStyleHolder.defaultStyle

	val binding: SubscriptionPaymentLoadingBinding

	init {
		LayoutInflater.from(context).inflate(R.layout.subscription_payment_loading, this)

		// Must run before applyStyle, because applyStyle writes colours into the bound timer and
		// title.
		binding = bindViews()

		attrs?.let { readStyleAttributes(it) }

		applyStyle(style = style)
	}

	// Fails with the resource name of the first required child view that is missing
	private fun bindViews(): SubscriptionPaymentLoadingBinding {
		// Holds the ID being looked up, so the exception below names the view that was not found.
		var missingViewId = R.id.payment_loading_timer
		val paymentLoadingTimer = ViewFinder.findChildViewById(R.id.payment_loading_timer, this) as LoadingIndicatorView?
		if (paymentLoadingTimer != null) {
			missingViewId = R.id.payment_loading_title
			val paymentLoadingTitle = ViewFinder.findChildViewById(R.id.payment_loading_title, this) as TextView?
			if (paymentLoadingTitle != null) {
				return SubscriptionPaymentLoadingBinding(this, paymentLoadingTimer, paymentLoadingTitle)
			}
		}
		val resourceName = resources.getResourceName(missingViewId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	fun setStyle(style: Style) {
		this.style = style
		applyStyle(style = style)
	}

	private fun readStyleAttributes(attrs: AttributeSet) {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubscriptionPaymentLoadingView)
		try {
			val styleIndex = 0
			// Reads the first attribute of the styleable; when it is absent the default 1 gives
			// LIGHT.
			val styleId = typedArray.getInt(styleIndex, 1)

			style = Style.fromId(styleId)
		} finally {
			// Recycled in finally so the TypedArray is released even if reading or mapping fails.
			typedArray.recycle()
		}
	}

	private fun applyStyle(style: Style) {
		when(style) {
			Style.LIGHT -> applyLightStyle()
			Style.DARK -> applyDarkStyle()
		}
	}

	private fun applyDarkStyle() {
		val backgroundColor = ResourceCompatHelper.getCompatColor(context, 2131101098)
		// The indicator takes an array of colours; here it holds a single colour.
		val timerColor = intArrayOf(ResourceCompatHelper.getCompatColor(context, 2131101100))
		val textColor = ResourceCompatHelper.getCompatColor(context, 2131101102)

		setBackgroundColor(backgroundColor)
		binding.paymentLoadingTimer.indicatorColor = timerColor
		binding.paymentLoadingTitle.setTextColor(textColor)
	}

	private fun applyLightStyle() {
		val backgroundColor = ResourceCompatHelper.getCompatColor(context, 2131101099)
		val timerColor = intArrayOf(ResourceCompatHelper.getCompatColor(context, 2131101101))
		val textColor = ResourceCompatHelper.getCompatColor(context, 2131101103)

		setBackgroundColor(backgroundColor)
		binding.paymentLoadingTimer.indicatorColor = timerColor
		binding.paymentLoadingTitle.setTextColor(textColor)
	}

	enum class Style(val id: Int) {
		DARK(0),
		LIGHT(1);

		companion object {
			/**
			 * Maps a stored id to a style, for example 0 gives DARK, 1 gives LIGHT, and any other
			 * value such as 5 falls back to LIGHT.
			 */
			fun fromId(id: Int): Style {
				return entries.firstOrNull { it.id == id }
					?: SubscriptionPaymentLoadingView.Companion.DefaultStyleHolder.defaultStyle
			}
		}
	}

	companion object {
		object DefaultStyleHolder {
			val defaultStyle: Style = Style.LIGHT
		}
	}
}
