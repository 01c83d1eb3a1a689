// Stand-in for the paywall SDK io.fenteno (not served): its ISO 8601 date helpers.
package io.fenteno.views

import java.time.Instant
import java.util.Date

/** The date as an ISO 8601 instant in UTC, e.g. "2024-05-01T12:00:00Z". */
fun Date.toISO8601(): String = toInstant().toString()

/** An ISO 8601 instant parsed back into a date; null when the text is not one. */
fun String.toDate(): Date? = runCatching { Date.from(Instant.parse(this)) }.getOrNull()
