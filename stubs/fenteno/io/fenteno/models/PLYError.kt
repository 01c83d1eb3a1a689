// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the SDK's errors.
package io.fenteno.models

sealed class PLYError(override var message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    class Application(message: String?) : PLYError(message)
    object Configuration : PLYError()
    class Network(val code: Int, message: String?) : PLYError(message)
    class Unknown(cause: Throwable?) : PLYError(cause?.message, cause)
    object PaymentCancelled : PLYError("Payment cancelled")
    object InvalidStoreVersion : PLYError("Invalid store version")
    object NoProductsToRestore : PLYError("No products to restore")
    object AlreadyPremium : PLYError("Already premium")
}
