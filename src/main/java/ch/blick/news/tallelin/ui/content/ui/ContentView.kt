/*
 * Contract for a view that wraps an Android View and binds to or unbinds from a ContentViewModel.
 */
package ch.blick.news.tallelin.ui.content.ui

import android.view.View

interface ContentView {
	val view: View

	fun bind(viewModel: ContentViewModel)
	fun unbind()
}
