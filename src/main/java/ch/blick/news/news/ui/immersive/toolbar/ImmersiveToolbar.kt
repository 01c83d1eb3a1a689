/*
 * A toolbar view that inflates its layout into itself, offsets its content below the status bar,
 * and reports clicks on its three icons as events. It blends its background and two icon tints
 * between two color sets from a transparency fraction. The first call to setTransparency, made
 * from init, resolves the colors from resources. Click handlers push single-instance events into a
 * subject that is created on first use and exposed read-only through events.
 */
package ch.blick.news.news.ui.immersive.toolbar

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ch.blick.news.R
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.databinding.ImmersiveToolbarBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ImmersiveToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Each element has a color for transparency on and off; setTransparency moves from the On
     * value at alpha 0 to the Off value at alpha 1.
     */
    data class Colors(
        @ColorInt val backgroundColorTransparencyOff: Int,
        @ColorInt val backgroundColorTransparencyOn: Int,
        @ColorInt val blickLogoColorTransparencyOff: Int,
        @ColorInt val blickLogoColorTransparencyOn: Int,
        @ColorInt val userColorTransparencyOff: Int,
        @ColorInt val userColorTransparencyOn: Int
    )

    private val argbEvaluatorLazy: Lazy<ArgbEvaluator> = lazy { ArgbEvaluator() }
    private val colorsLazy: Lazy<Colors> = lazy { createColors() }
    /**
     * A PublishSubject gives subscribers only the events emitted after they subscribe.
     */
    private val eventsSubjectLazy: Lazy<Subject<Event>> = lazy { PublishSubject.create() }

    private val argbEvaluator: ArgbEvaluator get() = argbEvaluatorLazy.value
    private val colors: Colors get() = colorsLazy.value
    private val eventsSubject: Subject<Event> get() = eventsSubjectLazy.value

    interface Event : UiEvent
    object ImmersiveToolbarBlickLogoClickEvent : Event
    object ImmersiveToolbarBlickPlusLogoClickEvent : Event
    object ImmersiveToolbarUserClickEvent : Event

    /**
     * Initializers run in declaration order, so this must stay above init, which uses binding.
     */
    private val binding = ImmersiveToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * hide() keeps callers from casting back to Subject and emitting their own events.
     */
    val events: Observable<Event> get() = eventsSubject.hide()

    init {
        bindClickListeners()
        setupInsets()
        // Alpha 0 starts the toolbar fully in its transparency-on colors, with a fully transparent
        // background.
        setTransparency(0f)
    }

    private fun createColors(): Colors {
        // The second value, 0, is a fully transparent color, which the background fades from.
        return Colors(
            context.getColorOrDefault(R.color.background_default),
            0,
            context.getColorOrDefault(R.color.brand_primary),
            context.getColorOrDefault(R.color.text_primary),
            context.getColorOrDefault(R.color.icon_default),
            context.getColorOrDefault(R.color.text_primary)
        )
    }

    private fun bindClickListeners() {
        binding.centerIcon.setThrottledClickHandler { _ ->
            eventsSubject.onNext(ImmersiveToolbarBlickLogoClickEvent)
        }

        binding.rightIcon.setThrottledClickHandler { _ ->
            eventsSubject.onNext(ImmersiveToolbarUserClickEvent)
        }

        binding.leftIcon.setThrottledClickHandler { _ ->
            eventsSubject.onNext(ImmersiveToolbarBlickPlusLogoClickEvent)
        }

    }

    private fun setupInsets() {
        // Keeps the toolbar content below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // All padding is replaced, so left, right and bottom padding become zero.
            view.setPadding(0, insets.top, 0, 0)
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        requestInsetsWhenAttached()
    }

    /**
     * The three steps are independent, because each reads only alpha and colors. For example, at
     * alpha 0.5 the background is halfway between transparent and background_default in every
     * channel.
     */
    fun setTransparency(@FloatRange alpha: Float) {
        setBlickLogoTintColor(alpha)
        setToolbarBackgroundColor(alpha)
        setUserTintColor(alpha)
    }

    fun setUserDrawable(drawable: Drawable?) {
        binding.rightIcon.setImageDrawable(drawable)
    }

    fun setBlickPlusLogoVisible(isVisible: Boolean) {
        // GONE removes the icon from layout, so constraint-linked views reposition.
        binding.leftIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The live view is returned, so callers can load images into it directly; its tint still
     * follows setTransparency.
     */
    fun getUserImage(): ImageView {
        return binding.rightIcon
    }

    private fun setBlickLogoTintColor(alpha: Float) {
        val tintColor = argbEvaluator.evaluate(
            alpha,
            colors.blickLogoColorTransparencyOn,
            colors.blickLogoColorTransparencyOff
        ) as Int
        binding.centerIcon.setColorFilter(tintColor)
    }

    private fun setToolbarBackgroundColor(alpha: Float) {
        val backgroundColor = argbEvaluator.evaluate(
            alpha,
            colors.backgroundColorTransparencyOn,
            colors.backgroundColorTransparencyOff
        ) as Int
        setBackgroundColor(backgroundColor)
    }

    private fun setUserTintColor(alpha: Float) {
        val tintColor = argbEvaluator.evaluate(
            alpha,
            colors.userColorTransparencyOn,
            colors.userColorTransparencyOff
        ) as Int
        // The filter replaces any earlier one, and it also tints drawables set later through
        // setUserDrawable.
        binding.rightIcon.setColorFilter(tintColor)
    }

    companion object
}
