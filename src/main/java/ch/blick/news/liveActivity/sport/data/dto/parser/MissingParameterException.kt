/*
 * Unchecked exception the parsers throw for a missing, blank or unrecognised field; their outer
 * parse methods catch it and return null.
 */
package ch.blick.news.liveActivity.sport.data.dto.parser

class MissingParameterException(message: String) : RuntimeException(message)
