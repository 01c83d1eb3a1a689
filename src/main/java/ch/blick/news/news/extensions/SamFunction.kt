/*
 * Wraps a one-argument Kotlin function as an RxJava Function by delegation.
 */
package ch.blick.news.news.extensions

import io.reactivex.functions.Function

class SamFunction(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function(t)
    }
}
