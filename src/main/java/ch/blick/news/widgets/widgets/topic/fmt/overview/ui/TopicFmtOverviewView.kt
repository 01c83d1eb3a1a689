package ch.blick.news.widgets.widgets.topic.fmt.overview.ui

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TopicFmtOverviewBannerBinding
import ch.blick.news.widgets.databinding.TopicFmtOverviewBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class TopicFmtOverviewView(private val binding: TopicFmtOverviewBinding) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: TopicFmtOverviewViewModel

    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    sealed interface Layout {
        data class Banner(
            val image: ImageSource,
            val logoImage: ImageSource,
            val title: String,
        ) : Layout

        data class Topics(val topics: List<Topic>) : Layout {
            data class Topic(
                val backgroundImage: ImageSource?,
                val link: Link,
                val logoImage: ImageSource?,
                val title: String,
            )
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other view model type is bound to this view.
        this.viewModel = viewModel as TopicFmtOverviewViewModel
        this.viewModel.observeLayout()
            .observeOn(uiScheduler)
            .subscribe(::bindLayout, Timber::e)
            .addTo(disposables)
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun release() {
        disposables.dispose()
    }

    private fun bindLayout(layout: Layout) {
        // Banner and topics replace each other in the content container.
        binding.content.removeAllViews()
        when (layout) {
            is Layout.Banner -> bindBanner(layout)
            is Layout.Topics -> bindTopics(layout)
        }
    }

    private fun bindBanner(layout: Layout.Banner) {
        val bannerView = LayoutInflater.from(binding.root.context)
            .inflate(R.layout.topic_fmt_overview_banner, binding.content, false)
        val bannerBinding = TopicFmtOverviewBannerBinding.bind(bannerView)
        loadImage(bannerBinding.backgroundImage, layout.image)
        loadImage(bannerBinding.logo, layout.logoImage)
        bannerBinding.title.text = layout.title
        bannerBinding.root.setThrottledClickHandler { viewModel.onBannerClick() }
        binding.content.addView(bannerBinding.root)
    }

    private fun bindTopics(layout: Layout.Topics) {
        val topicsAdapter = TopicFmtOverviewTopicsAdapter(
            onPlusButtonClick = viewModel::onPlusButtonClick,
            onTopicClick = viewModel::onTopicClick,
        )
        val recyclerView = RecyclerView(binding.root.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = topicsAdapter
        }
        topicsAdapter.submitList(layout.topics)
        binding.content.addView(recyclerView)
    }

    private fun loadImage(imageView: ImageView, imageSource: ImageSource) {
        with(ImageViewExtensions) {
            imageView.load(ImageRequest.Builder(imageSource).build())
        }
    }
}
