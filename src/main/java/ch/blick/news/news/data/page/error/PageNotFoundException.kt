package ch.blick.news.news.data.page.error

/**
 * Thrown when a requested page doesn't exist.
 */
internal class PageNotFoundException : RuntimeException()
