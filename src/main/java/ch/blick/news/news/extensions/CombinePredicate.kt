/*
 * Wraps a two-argument Kotlin boolean function as an RxJava BiPredicate by delegating each test
 * call.
 */
package ch.blick.news.news.extensions

import io.reactivex.functions.BiPredicate

class CombinePredicate(private val function: (Any, Any) -> Boolean) : BiPredicate<Any, Any> {
    override fun test(t1: Any, t2: Any): Boolean {
        return function(t1, t2)
    }
}
