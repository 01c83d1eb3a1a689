// Stand-in for the Piano SDK (io.piano.android, not served): the consent purposes.
package io.piano.android.consents.models

enum class Purpose {
    AUDIENCE_MEASUREMENT,
    CONTENT_PERSONALISATION,
    ADVERTISING,
    PERSONAL_RELATIONSHIP,
}
