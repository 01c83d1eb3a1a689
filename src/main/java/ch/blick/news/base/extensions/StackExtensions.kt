/*
 * Peek and pop that return null instead of throwing on an empty stack; a stored null element looks
 * the same to the caller.
 */
package ch.blick.news.base.extensions

import java.util.EmptyStackException
import java.util.Stack
import timber.log.Timber

fun <T> Stack<T>.peekOrNull(): T? {
    return try {
        peek()
    } catch (exception: EmptyStackException) {
        Timber.d(exception)
        return null
    }
}

fun <T> Stack<T>.popOrNull(): T? {
    return try {
        pop()
    } catch (exception: EmptyStackException) {
        Timber.d(exception)
        return null
    }
}
