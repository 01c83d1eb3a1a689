/*
 * Wraps a one-argument Kotlin boolean function as an RxJava Predicate, delegating each test.
 */
package ch.blick.news.news.extensions

import io.reactivex.functions.Predicate

class FilterPredicate(private val function: (Any) -> Boolean) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return function(t)
    }
}
