/*
 * Copies the reader's text into the stream line by line, ending every line with a newline,
 * including the last.
 */
package ch.blick.news.debug.extensions

import java.io.BufferedReader
import java.io.FileOutputStream

fun BufferedReader.copyLinesTo(fileOutputStream: FileOutputStream) {
    lines().forEach { fileOutputStream.write("$it\n".toByteArray()) }
}
