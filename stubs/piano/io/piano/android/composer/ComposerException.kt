// Stand-in for the Piano SDK (io.piano.android, not served): an error of an experience request.
package io.piano.android.composer

class ComposerException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
