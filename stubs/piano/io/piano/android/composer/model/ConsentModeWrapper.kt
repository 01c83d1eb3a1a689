// Stand-in for the Piano SDK (io.piano.android, not served): the consent mode of one purpose, as sent by
// the backend.
package io.piano.android.composer.model

class ConsentModeWrapper(val mode: String)
