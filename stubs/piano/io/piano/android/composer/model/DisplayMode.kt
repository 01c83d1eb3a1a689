// Stand-in for the Piano SDK (io.piano.android, not served): how a template is shown.
package io.piano.android.composer.model

enum class DisplayMode {
    MODAL,
    INLINE,
}
