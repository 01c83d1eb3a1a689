package ch.blick.news.browser.extensions

/**
 * Thrown when the opening of a system browser from the intent enters in a loop.
 */
class ForceOpenSystemBrowserNotSupportedException(message: String) : Exception(message)
