/*
 * Arranges child views inside a fixed-height ConstraintLayout bar: an ordered list of left views
 * chained from the start edge, an ordered list of right views chained from the end edge, and a
 * single center view pinned to all four parent edges. Every add or set call attaches an optional
 * throttled click listener, adds the child, gives it an id if it lacks one, and then rebuilds the
 * constraints for that whole side. XML attributes supply the separator position and the initial
 * title at construction. onDraw paints the separator strip, and the user icon is found later by
 * its tag, so setUserIconLayout has an effect only after addUserIcon.
 */
package ch.blick.news.blickUiComponents.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledOnClickListener
import ch.blick.news.blickUiComponents.R

import timber.log.Timber

/**
 * This class provides a way to build a custom toolbar. It supports left icons, a title, a center view,
 * right icons and a special right icon designed to draw a user avatar picture.
 */
class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Toolbar_Default
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        object Default {
            /**
             * Used when the separatorPosition attribute is absent and when fromId gets an id it
             * does not know.
             */
            val defaultPosition = SeparatorPosition.BOTTOM
        }

        /**
         * These integers are what readAttributes reads from the separatorPosition attribute and
         * what fromId matches against.
         */
        object SeparatorPositionId {
            const val BOTTOM = 0
            const val NONE = 1
            const val TOP = 2
        }

        object Tag {
            /**
             * setUserIconLayout finds the avatar view through findViewWithTag with this value, so
             * only the first view carrying this tag is updated.
             */
            const val USER_ICON = "ToolbarUserIconTag"
        }
    }

    /**
     * List order is visual order: index 0 sits at the parent start and each later entry sits to
     * its right.
     */
    private val leftViews = mutableListOf<View>()
    /**
     * Index 0 sits at the parent end and each later entry sits to the left of the one before it.
     */
    private val rightViews = mutableListOf<View>()
    /**
     * Only one center view exists at a time; setCenterView removes the previous one from the
     * layout.
     */
    private var centerView: View? = null
    private var separatorPosition = Default.defaultPosition
    /**
     * A non-null value combined with a TextView center view lets setTitle change the text in place
     * instead of creating a new view.
     */
    private var title: String? = null
    /**
     * Read lazily on first measure; a missing dimension falls back to 0, which would measure the
     * toolbar at zero height.
     */
    private val toolbarHeight: Int by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.default_touch_target).orZero()
    }
    /**
     * A missing dimension gives 0, so the separator rectangle has no height and nothing shows.
     */
    private val separatorHeight: Int by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.toolbar_separator_height).orZero()
    }
    private val separatorPaint: Paint by lazy { buildSeparatorPaint() }

    init {
        // Must run before the title line below, because it fills the title field from XML.
        if (attrs != null) readAttributes(attrs)
        // centerView is still null here, so setTitle takes the branch that creates a new TextView
        // even though title is already set.
        title?.let { setTitle(null, title = it) }
        // ViewGroups skip onDraw by default; without this call the separator would never be
        // painted.
        setWillNotDraw(false)
    }

    // The toolbar always takes exactly its configured height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec passes through unchanged, while any height the parent asks for is
        // replaced.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(toolbarHeight, MeasureSpec.EXACTLY))
    }

    fun setTitleRes(onClick: OnClickListener? = null, @StringRes titleRes: Int) {
        // A missing string resource still creates an empty title view rather than skipping it.
        setTitle(onClick, title = context.getStringOrNull(titleRes).orEmpty())
    }

    fun setTitle(onClick: OnClickListener? = null, title: String) {
        val existingTitleTextView = centerView
        // If the center view is anything other than a TextView, for example a custom view set
        // later, a new title view replaces it.
        if (this.title != null && existingTitleTextView is TextView) {
            existingTitleTextView.text = title
        } else {
            setCenterView(onClick, view = createTextView(title))
        }
        this.title = title
    }

    fun setCenterView(onClick: OnClickListener? = null, view: View) {
        centerView?.let(::removeView)
        // Inside apply, the listener is set on the view itself, while addView, ensureViewId and
        // resetConstraints resolve to this toolbar's members.
        centerView = view.apply {
            onClick?.let { setThrottledOnClickListener(onClickListener = it) }
            addView(view)
            ensureViewId(view)
            resetConstraints(view)
        }
    }

    fun setUserIconLayout(@ColorRes colorRes: Int? = null, layout: UserIconLayout) {
        // Returns without a log when the layout yields no drawable, for example a ResId that does
        // not resolve.
        val drawable = layout.toDrawableOrNull(colorRes, context) ?: return
        (findViewWithTag<View>(Tag.USER_ICON) as? ImageView)?.setImageDrawable(drawable)
            ?: Timber.w("Unable to set user icon layout because user icon image view is not found")
    }

    fun addUserIcon(onClick: OnClickListener? = null, @StyleRes styleRes: Int? = null) {
        addRightView(onClick = onClick, view = createUserIconView(styleRes))
    }

    fun addLeftIcon(
        @DrawableRes drawable: Int,
        index: Int = leftViews.size,
        onClick: OnClickListener? = null,
        @StyleRes styleRes: Int? = null,
        tag: String? = null,
    ) = addLeftView(index, onClick, view = createIconView(drawable, styleRes, tag))

    fun addLeftView(index: Int, onClick: OnClickListener?, view: View) {
        // An index equal to the size appends; anything outside 0..size is logged and the view is
        // never added.
        if (index < 0 || index > leftViews.size) {
            Timber.w("Unable to add a left view to the Toolbar: index=$index, leftViewsCount=${leftViews.size}")
            return
        }
        onClick?.let { view.setThrottledOnClickListener(onClickListener = it) }
        leftViews.add(index, view)
        addView(view)
        // The id must exist before chaining, because the neighbour after this view points at it
        // through startToEnd.
        ensureViewId(view)
        // Every left view is re-chained, e.g. inserting N at index 0 of [A, B] gives N at parent
        // start, A after N, B after A.
        chainLeftViews(leftViews)
    }

    fun addRightIcon(
        @DrawableRes drawable: Int,
        index: Int = rightViews.size,
        onClick: OnClickListener? = null,
        @StyleRes styleRes: Int? = null,
        tag: String? = null,
    ) = addRightView(index, onClick, view = createIconView(drawable, styleRes, tag))

    fun addRightView(index: Int = rightViews.size, onClick: OnClickListener? = null, view: View) {
        if (index < 0 || index > rightViews.size) {
            Timber.w("Unable to add a right view to the Toolbar: index=$index, rightViewsCount=${rightViews.size}")
            return
        }
        onClick?.let { view.setThrottledOnClickListener(onClickListener = it) }
        rightViews.add(index, view)
        addView(view)
        ensureViewId(view)
        chainRightViews(rightViews)
    }

    fun removeIconByTag(tag: String) {
        // Only right views are searched, so a left icon with the same tag is never removed; the
        // first match wins.
        val view = rightViews.firstOrNull { it.tag == tag }
        if (view == null) {
            Timber.i("Unable to remove the icon view because it is not found. tag=$tag")
            return
        }
        rightViews.remove(view)
        removeView(view)
        // Re-chaining attaches the view that followed the removed one to its new predecessor, or
        // to the parent end if it is now first.
        chainRightViews(rightViews)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (separatorPosition) {
            SeparatorPosition.BOTTOM -> canvas.drawBottomSeparator()
            SeparatorPosition.TOP -> canvas.drawTopSeparator()
            SeparatorPosition.NONE -> Unit
        }
    }

    fun createIconView(
        @DrawableRes drawable: Int,
        @StyleRes styleRes: Int? = null,
        tag: String? = null
    ): ImageView =
        ImageView(
            context,
            null,
            0,
            styleRes ?: R.style.Toolbar_IconDefault
        ).apply {
            setImageResource(drawable)
            // Square touch-target size for both width and height, or wrap content for both if the
            // dimension is missing; constraints are set later by chaining.
            layoutParams = (context.getDimensionPixelSizeOrNull(R.dimen.default_touch_target)
                ?: ViewGroup.LayoutParams.WRAP_CONTENT)
                .let { ConstraintLayout.LayoutParams(it, it) }
            setTag(tag)
        }

    private fun createTextView(text: String) =
        TextView(
            context,
            null,
            0,
            R.style.Toolbar_Text
        ).apply {
            setText(text)
        }

    /**
     * Shows ic_arrow_top until setUserIconLayout replaces the image of the view carrying this tag.
     */
    private fun createUserIconView(@StyleRes styleRes: Int?) =
        createIconView(
            R.drawable.ic_arrow_top,
            styleRes
        ).apply { tag = Tag.USER_ICON }

    private fun ensureViewId(view: View) {
        // Chaining constraints refer to neighbours by id, so a view without one could not be
        // anchored to.
        if (view.id == View.NO_ID) view.id = View.generateViewId()
    }

    // Each left view is placed after the previous one, the first one at the parent's start
    private fun chainLeftViews(views: List<View>) {
        views.forEachIndexed { index, view ->
            val isFirst = index == 0
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            if (params == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${view.layoutParams}")
            } else {
                // Both start constraints are written each time, so a view that moves from index 0
                // to 1 loses its old parent-start anchor.
                params.startToStart = if (isFirst) PARENT_ID else View.NO_ID
                params.startToEnd = if (isFirst) View.NO_ID else views[index - 1].id
                params.topToTop = PARENT_ID
                params.bottomToBottom = PARENT_ID
                view.layoutParams = params
            }
        }
    }

    // Each right view is placed before the previous one, the first one at the parent's end
    private fun chainRightViews(views: List<View>) {
        views.forEachIndexed { index, view ->
            val isFirst = index == 0
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            if (params == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${view.layoutParams}")
            } else {
                params.topToTop = PARENT_ID
                // As on the left, both end constraints are rewritten so a stale anchor from an
                // earlier position is cleared.
                params.endToEnd = if (isFirst) PARENT_ID else View.NO_ID
                params.endToStart = if (isFirst) View.NO_ID else views[index - 1].id
                params.bottomToBottom = PARENT_ID
                view.layoutParams = params
            }
        }
    }

    private fun resetConstraints(view: View) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        if (params == null) {
            Timber.e("Unable to update LayoutParams since the class is not matching: ${view.layoutParams}")
            return
        }
        // With both horizontal edges tied to the parent, the view is centered across the full
        // width, independent of the side views.
        params.endToEnd = PARENT_ID
        params.startToStart = PARENT_ID
        params.topToTop = PARENT_ID
        params.bottomToBottom = PARENT_ID
        view.layoutParams = params
    }

    private fun readAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Toolbar)
        try {
            // An absent attribute yields BOTTOM's id; an unknown value also ends up as BOTTOM
            // through fromId.
            val positionId = array.getInt(R.styleable.Toolbar_separatorPosition, Default.defaultPosition.id)
            separatorPosition = SeparatorPosition.fromId(positionId)
            title = array.getString(R.styleable.Toolbar_title)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            array.recycle()
        }
    }

    /**
     * Strip from y = 0 down to the separator height, e.g. 0 to 2 for a 2 px separator.
     */
    private fun Canvas.drawTopSeparator() = drawRect(
        0F,
        0F,
        width.toFloat(),
        separatorHeight.toFloat(),
        separatorPaint
    )

    /**
     * Strip at the very bottom, e.g. height 48 with a 2 px separator fills y = 46 to 48.
     */
    private fun Canvas.drawBottomSeparator() = drawRect(
        0F,
        (height - separatorHeight).toFloat(),
        width.toFloat(),
        height.toFloat(),
        separatorPaint
    )

    /**
     * Built once, on the first draw, because separatorPaint is lazy.
     */
    private fun buildSeparatorPaint() = Paint().also {
        it.color = context.getColorOrDefault(R.color.line_gloss)
        it.style = Paint.Style.FILL
    }

    sealed interface UserIconLayout {

        data class Initials(val initials: String) : UserIconLayout
        data class ResId(@DrawableRes val resId: Int) : UserIconLayout

        /**
         * colorRes is used only for Initials; a ResId that fails to load yields null, and
         * setUserIconLayout then leaves the current image untouched.
         */
        fun toDrawableOrNull(@ColorRes colorRes: Int? = null, context: Context): Drawable? = when (this) {
            is Initials -> UserInitialsDrawable(colorRes, context, initials)
            is ResId -> context.getDrawableOrNull(resId)
        }
    }

    enum class SeparatorPosition(val id: Int) {

        BOTTOM(SeparatorPositionId.BOTTOM),
        NONE(SeparatorPositionId.NONE),
        TOP(SeparatorPositionId.TOP);

        companion object {

            /**
             * Falls back to BOTTOM for any id without a matching entry, e.g. 5.
             */
            fun fromId(id: Int) = entries.firstOrNull { it.id == id }
                ?: Default.defaultPosition
        }
    }
}
