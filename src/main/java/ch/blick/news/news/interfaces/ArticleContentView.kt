/*
 * Base for a releasable wrapper around one Android view that shows an article content view model,
 * with keep-alive tracking status supplied by subclasses.
 */
package ch.blick.news.news.interfaces

import android.content.res.Configuration
import android.view.View
import ch.blick.news.base.ui.ReleasableView
import com.ringpublishing.tracking.data.KeepAliveContentStatus

abstract class ArticleContentView(val view: View) : ReleasableView {
    abstract val viewModel: ArticleContentViewModel
    /**
     * Read from viewModel on each access, so it follows whatever model is current.
     */
    val contentId: String get() = viewModel.id

    abstract val keepAliveStatus: KeepAliveContentStatus?

    abstract fun bindViewModel(viewModel: ArticleContentViewModel)
    open fun onNewConfiguration(newConfig: Configuration) {}
}
