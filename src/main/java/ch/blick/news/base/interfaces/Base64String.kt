package ch.blick.news.base.interfaces

/**
 * This type holds base64 encoded bytes in form of a [String]
 */
typealias Base64String = String
