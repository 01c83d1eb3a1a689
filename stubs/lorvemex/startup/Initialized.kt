// Stands in for the Lorvemex SDK's startup result (startup.Initialized, not served): the one shared
// value LorvemexInitializer hands to androidx.startup.
package startup

class Initialized private constructor() {
    companion object {
        @JvmStatic
        val instance: Initialized = Initialized()
    }
}
