/*
 * Draws an author header (avatar, name, role, HTML bio and a grid of round social media icon
 * buttons) from the `Layout` that `AuthorHeadLineViewModel` builds. `bind` stores the view model,
 * reads its lazily built layout and hands each part to one bind helper. The helpers only apply
 * values and visibility flags, because the view model has already made those choices. Icon clicks
 * go back to `onSocialMediaClicked` on the bound view model. `onRecycled` must run between binds,
 * since the icon grid is only ever appended to.
 */
package ch.blick.news.widgets.widgets.authorheadline.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.core.view.setMargins
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.AuthorHeadLineBinding
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMedia
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import com.google.android.material.imageview.ShapeableImageView

class AuthorHeadLineView(
    private val binding: AuthorHeadLineBinding
) : WidgetView(binding.root)
{
    /**
     * Set in `bind`. Click handlers read this property when a click happens, so they reach
     * whichever view model was bound last.
     */
    override lateinit var viewModel: AuthorHeadLineViewModel
    
    override fun bind(viewModel: WidgetViewModel) {
        // Throws `ClassCastException` if another widget's view model is passed in.
        this.viewModel = viewModel as AuthorHeadLineViewModel
        val layout = this.viewModel.layout
        
        bindImage(layout.authorImageSource)
        bindName(layout.name)
        bindRole(layout.role)
        bindBio(layout.bio)
        bindSocialMedia(layout.socialMedia)
    }
    
    /**
     * `bindSocialMedia` adds views without removing any, so clearing here keeps a reused row from
     * showing the last author's icons next to the new ones.
     */
    override fun onRecycled() {
        binding.authorHeadLineSocialMediaContainerGridLayout.removeAllViews()
    }
    
    private fun bindImage(source: ImageSource?) {
        // With no source the old drawable is cleared, so a reused view shows no stale photo; no
        // placeholder is shown in this case either.
        if (source == null) {
            binding.authorHeadLineAuthorImageView.setImageDrawable(null)
            return
        }
        // The default avatar covers both the loading time and a failed load.
        val request = ImageRequest.Builder(source).apply {
            setPlaceholderResId(R.drawable.img_default_avatar)
            setErrorResId(R.drawable.img_default_avatar)
        }.build()
        with(ImageViewExtensions) {
            binding.authorHeadLineAuthorImageView.load(request)
        }
    }
    
    private fun bindName(name: String) {
        binding.authorHeadLineAuthorNameText.text = name
    }
    
    private fun bindRole(role: Layout.Role) {
        // The text is set even when hidden; `isVisible` comes from the view model's non-blank
        // check.
        binding.authorHeadLineAuthorRoleText.text = role.text
        binding.authorHeadLineAuthorRoleText.isVisible = role.isVisible
    }
    
    private fun bindBio(bio: Layout.Bio) {
        with(TextViewExtensions) {
            binding.authorHeadLineAuthorBioText.setHtmlText(bio.text, null, null)
        }
        binding.authorHeadLineAuthorBioText.isVisible = bio.isVisible
    }
    
    private fun bindSocialMedia(socialMedia: Layout.SocialMedia) = with(binding.authorHeadLineSocialMediaContainerGridLayout) {
        // False when the item list is empty, so no empty grid takes up space.
        isVisible = socialMedia.isVisible
        // A missing dimension turns into 0 padding, not an exception.
        val iconPadding = context.dimenPixels(R.dimen.social_media_icon_padding)
        
        for (item in socialMedia.items) {
            val socialMediaView = createSocialMediaView(item)
            addView(socialMediaView)
            // The content padding is applied in a posted runnable, which runs after this bind pass
            // has added the view to the grid.
            socialMediaView.post {
                socialMediaView.setContentPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            }
        }
    }
    
    private fun createSocialMediaView(item: Layout.SocialMedia.Item): ShapeableImageView =
        ShapeableImageView(ContextThemeWrapper(viewContext, R.style.Theme_BLICK_ShapeAppearanceOverlay_Circle), null, 0).apply {
            layoutParams = createLayoutParams(context)
            // A translucent black background with the glyph tinted white.
            setBackgroundColor(context.getColorOrDefault(colorResId = R.color.black_alpha_15))
            setImageDrawable(context.getDrawableOrNull(item.icon.drawableResId))
            setColorFilter(context.getColorOrDefault(colorResId = R.color.white))
            // The handler reads `viewModel` when clicked and passes only the item's type.
            setThrottledClickHandler { viewModel.onSocialMediaClicked(item.type) }
        }
    
    private fun createLayoutParams(context: Context): ViewGroup.MarginLayoutParams {
        // Each icon is a square of `size_30` with `spacing_8` on all four sides, so neighbours sit
        // two margins apart. Missing dimensions become 0.
        val margin = context.dimenPixels(R.dimen.spacing_8)
        val height = context.dimenPixels(R.dimen.size_30)
        val width = context.dimenPixels(R.dimen.size_30)
        return ViewGroup.MarginLayoutParams(width, height).apply {
            setMargins(margin)
        }
    }
    
    /**
     * Resolves a dimension resource to pixels, using 0 when `getDimensionPixelSizeOrNull` returns
     * null.
     */
    private fun Context.dimenPixels(@DimenRes dimenRes: Int): Int {
        return getDimensionPixelSizeOrNull(dimenRes).orZero()
    }
    
    private val viewContext get() = binding.root.context
    
    /**
     * Immutable view state built once by the view model. A null image source clears the avatar.
     */
    data class Layout(
        val authorImageSource: ImageSource?,
        val bio: Bio,
        val name: String,
        val role: Role,
        val socialMedia: SocialMedia,
    ) {
        data class Role(
            val isVisible: Boolean,
            val text: String?,
        )
        
        data class Bio(
            val isVisible: Boolean,
            val text: String?,
        )
        
        data class SocialMedia(
            val isVisible: Boolean,
            val items: List<Item>
        ) {
            /**
             * `type` is the value reported back on click; `icon` only picks the drawable.
             */
            data class Item(
                val icon: Icon,
                val type: AuthorSocialMedia,
            ) {
                data class Icon(
                    @DrawableRes val drawableResId: Int
                )
            }
        }
    }
}
