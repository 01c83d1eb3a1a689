/*
 * Wraps a two-argument Kotlin function as an RxJava BiFunction by delegating apply.
 */
package ch.blick.news.news.extensions

import io.reactivex.functions.BiFunction

class SamBiFunction(private val function: (Any, Any) -> Any) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return function(t1, t2)
    }
}
