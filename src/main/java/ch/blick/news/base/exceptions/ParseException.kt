/*
 * Open Exception subclass taking cause before message, both optional and passed through.
 */
package ch.blick.news.base.exceptions

open class ParseException(cause: Throwable? = null, message: String? = null) :
    Exception(message, cause)
