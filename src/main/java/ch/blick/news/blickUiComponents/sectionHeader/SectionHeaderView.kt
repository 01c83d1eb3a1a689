/*
 * Header view for a content section: it draws a colored line along its start edge, plus a top line
 * for the section type, and shows a title, an optional logo and one trailing action (arrow
 * navigation, a text call-to-action button, or nothing). XML attributes are read once in init into
 * the fields, then applied in a fixed order. The public setters later change the same fields and
 * rebuild only what depends on them. The action slot is rebuilt by clearing headerContainer and
 * adding the chosen child, so CTA text and listener are kept in fields to reapply to a fresh
 * button, while border geometry is computed in onDraw from type and actionType.
 */
package ch.blick.news.blickUiComponents.sectionHeader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.isolateHyphens
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledOnClickListener
import ch.blick.news.base.ui.Color
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.arrowsNavigation.ArrowsNavigationView
import ch.blick.news.blickUiComponents.databinding.SectionHeaderViewBinding
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource

import kotlin.jvm.JvmOverloads

class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Border color read from XML, 0 when unset; it seeds the paint when borderPaint is created,
     * while later setBorderColor calls change the paint directly and leave this field as it was.
     */
    @ColorInt
    private var borderColor: Int = 0

    /**
     * Kept so a CTA button recreated by applyActionType gets the latest text, not only the button
     * that currently exists.
     */
    private var ctaButtonText: String? = null

    /**
     * Null until the TEXT action type is first applied.
     */
    private var ctaButton: TextView? = null

    /**
     * Stored for the same reason as ctaButtonText: createCtaButton attaches it to each new button.
     */
    private var ctaClickListener: OnClickListener? = null

    private var title: String? = null

    private var actionType: ActionType = Default.defaultActionType

    private var type: Type = Default.defaultType

    /**
     * Created on first use, so arrow state or listeners set before ARROWS is chosen go to the same
     * instance that addArrowsNavigation later adds; the instance is reused across action-type
     * switches.
     */
    private val arrowsNavigationView by lazy { ArrowsNavigationView(context) }
    private val binding: SectionHeaderViewBinding =
        SectionHeaderViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These lazy dimensions resolve once from resources, on first access during onDraw.
     */
    private val borderPaddingStartPx by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.presenter_wrapper__margin_start).orZero()
    }
    private val borderPaddingTopPx by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.presenter_wrapper__margin_start).orZero()
    }
    /**
     * First accessed by the setBorderColor call in init, which runs after readAttributes has
     * filled borderColor.
     */
    private val borderPaint by lazy { createBorderPaint() }
    private val borderWidthPx by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.header__border_width).orZero().toFloat()
    }

    init {
        init(context, attrs)
    }

    companion object {

        /**
         * Integer ids stored in the XML attributes and matched by the enums' findById.
         */
        object ActionTypeId {
            const val Arrows = 0
            const val None = 1
            const val TextButton = 2
        }

        object Default {
            val defaultActionType = ActionType.NONE
            val defaultType = Type.SECTION
        }

        object TypeId {
            const val Section = 0
            const val SubSection = 1
        }
    }

    fun setBorderColor(@ColorInt color: Int) {
        // Changes only the paint, so borderColor keeps its XML value.
        this.borderPaint.color = color
        invalidate()
    }

    fun setBorderColor(color: Color) {
        // A null resolution falls back to 0, a fully transparent ARGB color, which hides the
        // border lines.
        val colorValue = color.resolve(context) ?: 0
        this.borderPaint.color = colorValue
        invalidate()
    }

    /**
     * Order matters: readAttributes runs first so the following calls apply XML values.
     * applyActionType and applyType are called directly because setActionType and setType would
     * return early, the fields already holding the same values. setWillNotDraw(false) is needed
     * because a ViewGroup skips onDraw by default, which would leave the border undrawn.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            readAttributes(attrs)
        }

        setBorderColor(borderColor)
        setTitle(title)
        applyActionType(actionType)
        applyType(type)
        setWillNotDraw(false)
    }

    /**
     * Creates a [TextView] styled as an Call-To-Action button.
     *
     * @return A [TextView] instance.
     */
    private fun createCtaButton(): TextView {
        // Text and listener come from the stored fields, so a button rebuilt after switching
        // action types keeps both.
        return TextView(context, null, 0, R.style.Blick_TextView_ButtonAsTextView).apply {
            text = ctaButtonText

            ctaClickListener?.let {
                setThrottledOnClickListener(onClickListener = it)
            }
        }
    }

    /**
     * Determines the vertical inset, in pixels, of the left border based on the current [actionType].
     *
     * @param actionType The type of action ([ActionType.ARROWS], [ActionType.NONE], [ActionType.TEXT]).
     * @param isOnlyLeftBorderVisible Whether only the left border is visible.
     * @return The inset in pixels, or 0f if the top border is visible as well.
     */
    private fun getActionOffsetPx(actionType: ActionType, isOnlyLeftBorderVisible: Boolean): Float {
        // Example: SUB_SECTION with ARROWS returns 20f, so onDraw shortens the left line by 20 px
        // at each end; a SECTION always gets 0f and a full-height line.
        if (isOnlyLeftBorderVisible.not()) return 0f

        return when (actionType) {
            ActionType.ARROWS -> 20f
            ActionType.TEXT -> 8f
            ActionType.NONE -> 8f
        }
    }

    @StyleRes
    private fun getTitleStyleRes(type: Type): Int {
        return when (type) {
            Type.SECTION -> R.style.Blick_TextView_TextTitle
            Type.SUB_SECTION -> R.style.Blick_TextView_TextToolbarTitle
        }
    }

    private fun hasLogo(imageSource: ImageSource?): Boolean {
        return imageSource != null
    }

    /**
     * Returns true if the view is represented as a section type.
     *
     * [Type.SECTION] is the section type.
     * [Type.SUB_SECTION] is the secondary section.
     */
    private fun isSectionType(type: Type): Boolean {
        return when (type) {
            Type.SECTION -> true
            Type.SUB_SECTION -> false
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        // recycle in finally releases the TypedArray even if a read throws; unknown enum ids fall
        // back through findById to NONE and SECTION.
        context.obtainStyledAttributes(attrs, R.styleable.SectionHeaderView).apply {
            try {
                actionType = ActionType.findById(
                    getInt(R.styleable.SectionHeaderView_sectionHeaderViewActionType, Default.defaultActionType.id)
                )

                borderColor = getColor(R.styleable.SectionHeaderView_sectionHeaderViewBorderColor, 0)

                ctaButtonText = getString(R.styleable.SectionHeaderView_sectionHeaderViewCtaButtonText)

                title = getString(R.styleable.SectionHeaderView_sectionHeaderViewTitle)

                type = Type.findById(
                    getInt(R.styleable.SectionHeaderView_sectionHeaderViewType, Default.defaultType.id)
                )
            } finally {
                recycle()
            }
        }
    }

    private fun createBorderPaint(): Paint {
        return Paint().apply {
            color = borderColor
            style = Paint.Style.FILL
        }
    }

    /**
     * Determines the top padding of the view.
     *
     * If [isTopBorderVisible] is true, returns the top border padding.
     * Otherwise, returns zero.
     */
    private fun getTopBorderOffsetPx(isTopBorderVisible: Boolean): Int {
        return if (isTopBorderVisible.not()) {
            0
        } else {
            borderPaddingTopPx
        }
    }

    /**
     * Padding is recomputed on every draw: start padding always, top padding only for SECTION,
     * leaving room for its top line.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val isTopBorderVisible = isSectionType(type)
        setPadding(borderPaddingStartPx, getTopBorderOffsetPx(isTopBorderVisible), 0, 0)

        val viewHeight = height.toFloat()
        val marginHeight = getActionOffsetPx(actionType, isTopBorderVisible.not())

        val left = 0F
        val top = marginHeight
        // Equals viewHeight - marginHeight, so the line is inset equally at top and bottom; e.g.
        // height 100 with offset 20 draws from y 20 to 80.
        val bottom = viewHeight - 2 * marginHeight + marginHeight
        canvas.drawRect(left, top, borderWidthPx, bottom, borderPaint)

        // Only SECTION gets a full-width bar, borderWidthPx thick, along the top edge.
        if (isTopBorderVisible) {
            canvas.drawRect(0F, 0F, width.toFloat(), borderWidthPx, borderPaint)
        }
    }

    /**
     * Adds the arrows navigation object to the view.
     */
    private fun addArrowsNavigation() {
        binding.headerContainer.addView(
            arrowsNavigationView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Adds call-to-action button to the view.
     */
    private fun addCtaButton() {
        ctaButton = createCtaButton()
        binding.headerContainer.addView(
            ctaButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
    }

    private fun applyActionType(actionType: ActionType) {
        // Clearing first keeps at most one action child in the container; NONE leaves it empty.
        binding.headerContainer.removeAllViews()

        when (actionType) {
            ActionType.ARROWS -> addArrowsNavigation()
            ActionType.TEXT -> addCtaButton()
            ActionType.NONE -> Unit
        }

        // Set after the rebuild so setActionType's equality check matches what is shown.
        this.actionType = actionType
    }

    private fun applyType(type: Type) {
        this.type = type
        val style = getTitleStyleRes(type)
        // Only the title's text appearance changes; invalidate is needed because the border shape
        // in onDraw depends on type.
        binding.sectionHeaderTitleText.setTextAppearance(style)
        invalidate()
    }

    fun setActionType(actionType: ActionType) {
        // Returns early when unchanged, so an existing CTA button is not rebuilt.
        if (this.actionType == actionType) return

        applyActionType(actionType)
    }

    fun setArrowLeftEnabled(isEnabled: Boolean) {
        // Works even when arrows are not shown, because the lazy instance is kept for a later
        // switch to ARROWS.
        arrowsNavigationView.setArrowLeftEnabled(isEnabled)
    }

    fun setArrowRightEnabled(isEnabled: Boolean) {
        arrowsNavigationView.setArrowRightEnabled(isEnabled)
    }

    fun setCtaButtonText(text: String?) {
        this.ctaButtonText = text
        // Updates the current button if any; the field covers buttons created later.
        ctaButton?.text = text
    }

    fun setLogo(imageSource: ImageSource?) {
        val logo = binding.sectionHeaderLogoImage
        // A null source hides the logo with GONE so it takes no space; otherwise it is shown and
        // loaded through an ImageRequest.
        logo.visibility = if (hasLogo(imageSource)) VISIBLE else GONE
        if (logo.visibility == VISIBLE && imageSource != null) {
            with(ImageViewExtensions) {
                logo.load(ImageRequest.Builder(imageSource).build())
            }
        }
    }

    fun setOnArrowLeftClickListener(onClickListener: OnClickListener?) {
        arrowsNavigationView.setOnArrowLeftClickListener(onClickListener)
    }

    fun setOnArrowRightClickListener(onClickListener: OnClickListener?) {
        arrowsNavigationView.setOnArrowRightClickListener(onClickListener)
    }

    fun setOnCtaButtonTextClickListener(onClickListener: OnClickListener?) {
        ctaClickListener = onClickListener
        // Same pattern as setCtaButtonText: the field serves later buttons and the direct call the
        // current one.
        ctaButton?.setThrottledOnClickListener(onClickListener = onClickListener)
    }

    fun setOnLogoClickListenerWithThrottling(onClickListener: OnClickListener?) {
        binding.sectionHeaderLogoImage.setThrottledOnClickListener(onClickListener = onClickListener)
    }

    fun setOnTitleClickListener(onClickListener: OnClickListener?) {
        binding.sectionHeaderTitleText.setThrottledOnClickListener(onClickListener = onClickListener)
    }

    fun setTitle(title: String?) {
        // A null title stays null and clears the displayed text.
        this.title = title?.isolateHyphens()
        binding.sectionHeaderTitleText.text = this.title
    }

    fun setTitleResId(@StringRes titleResId: Int) {
        // A missing string yields an empty title rather than null.
        val title = context.getStringOrNull(titleResId).orEmpty()
        setTitle(title)
    }

    fun setType(type: Type) {
        // An equal type returns early, avoiding a redundant style reset and redraw.
        if (this.type == type) return

        applyType(type)
    }

    enum class ActionType(val id: Int) {
        ARROWS(ActionTypeId.Arrows),
        NONE(ActionTypeId.None),
        TEXT(ActionTypeId.TextButton);

        companion object {
            fun findById(id: Int): ActionType {
                // Unknown ids, such as an out-of-range XML value, map to NONE instead of throwing.
                return ActionType.entries.find { it.id == id } ?: Default.defaultActionType
            }
        }
    }

    enum class Type(val id: Int) {
        SECTION(TypeId.Section),
        SUB_SECTION(TypeId.SubSection);

        companion object {

            fun findById(id: Int): Type {
                // Unknown ids map to SECTION instead of throwing.
                return Type.entries.find { it.id == id } ?: Default.defaultType
            }
        }
    }
}
