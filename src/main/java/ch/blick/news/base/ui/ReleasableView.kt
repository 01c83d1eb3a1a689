/*
 * Marks a view type as offering a single release() call.
 */
package ch.blick.news.base.ui

interface ReleasableView {
    fun release()
}
