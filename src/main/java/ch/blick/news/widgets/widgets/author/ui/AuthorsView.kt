package ch.blick.news.widgets.widgets.author.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.AuthorsBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class AuthorsView(private val binding: AuthorsBinding) : WidgetView(binding.root) {

    override lateinit var viewModel: AuthorsViewModel

    data class Layout(
        val authorImages: List<AuthorImage>,
        val authorsNames: AuthorsNames,
        val brandImage: BrandImage,
        val isAuthorsImagesContainerVisible: Boolean,
        val authorsInfoContainerPosition: AuthorsInfoContainerPosition,
        val role: Role,
    ) {
        data class AuthorImage(
            @DimenRes val authorImageMarginStart: Int?,
            val authorImageSource: ImageSource,
        )

        data class AuthorsNames(
            val clickableAuthorNames: List<ClickableAuthorName>,
            val formattedAuthorNames: String,
        )

        data class BrandImage(
            val isBrandImageVisible: Boolean,
            @DimenRes val brandLogoSize: Int,
            val brandImageSource: ImageSource?,
        )

        data class Role(
            val isSingleAuthorWithRole: Boolean,
            val role: String?,
        )

        sealed interface AuthorsInfoContainerPosition {
            object BelowAuthorImages : AuthorsInfoContainerPosition

            data class NextToAuthorImages(
                @DimenRes val authorsImagesContainerMarginTop: Int?,
            ) : AuthorsInfoContainerPosition
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other view model type is bound to this view.
        this.viewModel = viewModel as AuthorsViewModel
        val layout = this.viewModel.layout
        bindAuthorImages(layout)
        bindNames(layout.authorsNames)
        bindBrandImage(layout.brandImage)
        bindRole(layout.role)
    }

    /**
     * bind only appends images, so a reused view is emptied here.
     */
    override fun onRecycled() {
        binding.firstList.removeAllViews()
    }

    private fun bindAuthorImages(layout: Layout) {
        binding.firstList.isVisible = layout.isAuthorsImagesContainerVisible
        if (!layout.isAuthorsImagesContainerVisible) return
        layout.authorImages.forEach { authorImage ->
            val imageView = ImageView(binding.root.context)
            binding.firstList.addView(
                imageView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    marginStart = authorImage.authorImageMarginStart?.let { getDimension(it) }.orZero()
                },
            )
            loadImage(imageView, authorImage.authorImageSource)
        }
    }

    private fun bindNames(authorsNames: Layout.AuthorsNames) {
        binding.title.text = authorsNames.formattedAuthorNames
        // A single linked author makes the names clickable.
        authorsNames.clickableAuthorNames.singleOrNull()?.let { author ->
            binding.title.setOnClickListener { viewModel.emitAuthorClick(author.id) }
        } ?: binding.title.setOnClickListener(null)
    }

    private fun bindBrandImage(brandImage: Layout.BrandImage) {
        binding.icon.isVisible = brandImage.isBrandImageVisible
        binding.icon.layoutParams = binding.icon.layoutParams?.apply {
            height = getDimension(brandImage.brandLogoSize).orZero()
        }
        brandImage.brandImageSource?.let { loadImage(binding.icon, it) }
    }

    private fun bindRole(role: Layout.Role) {
        binding.titleFooter.isVisible = role.isSingleAuthorWithRole
        binding.titleFooter.text = role.role
    }

    private fun getDimension(@DimenRes dimenResId: Int): Int? =
        binding.root.context.getDimensionPixelSizeOrNull(dimenResId)

    private fun loadImage(imageView: ImageView, imageSource: ImageSource) {
        with(ImageViewExtensions) {
            imageView.load(ImageRequest.Builder(imageSource).build())
        }
    }
}
