/*
 * Exception raised when an operation needs a stored user but none exists.
 */
package ch.blick.news.userData.repository

class MissingUserException(message: String) : Exception(message)
