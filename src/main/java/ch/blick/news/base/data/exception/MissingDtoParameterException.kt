/*
 * Extends Throwable directly rather than Exception, so catch (e: Exception) does not catch it.
 */
package ch.blick.news.base.data.exception

class MissingDtoParameterException(message: String?) : Throwable(message = message)
