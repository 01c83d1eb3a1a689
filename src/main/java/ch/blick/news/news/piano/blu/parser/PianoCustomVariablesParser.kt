/*
 * Declares a parser class that holds only an empty companion object.
 */
package ch.blick.news.news.piano.blu.parser

class PianoCustomVariablesParser {

    companion object {

    }

}
