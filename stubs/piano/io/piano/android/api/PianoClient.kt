// Stand-in for the Piano SDK (io.piano.android, not served): the client of the Piano API.
package io.piano.android.api

class PianoClient(val aid: String)
