/*
 * Like the DTO variant, this is a direct Throwable subclass that Exception handlers miss.
 */
package ch.blick.news.base.data.exception

class MissingJsonParameterException(message: String?) : Throwable(message = message)
