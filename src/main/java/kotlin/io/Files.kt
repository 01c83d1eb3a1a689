/*
 * Wrappers over kotlin.io File extensions: c appends text, d deletes a directory tree, e reads
 * every line, f truncates the file to empty.
 */
@file:JvmName("TreeFilesKt")

package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Throws(IOException::class)
fun c(file: File, text: String) {
    file.appendText(text)
}

fun d(file: File) {
    file.deleteRecursively()
}

@Throws(FileNotFoundException::class)
fun e(file: File): List<String> = file.readLines()

// Empties the file.
@Throws(IOException::class)
fun f(file: File) {
    file.writeText("")
}
