package ch.dordario.apgconnect.utils

/**
 * No delay or coalescing: push calls the function at once. Builder carries no settings.
 */
class Debouncer<T : Any> private constructor(builder: Builder<T>) {

    class Builder<T : Any> {
        /**
         * Creates a new [Debouncer] instance. Once this function will be called
         * the debouncer will immediately be ready to process calls to [Debouncer.push].
         */
        fun create(): Debouncer<T> {
            return Debouncer(this)
        }
    }

    /**
     * Proxy method. Immediately invokes the provided method.
     *
     * @param element The element to push.
     * @param function the function to call on the element.
     */
    fun push(element: T, function: (T) -> Unit) {
        function.invoke(element)
    }
}
