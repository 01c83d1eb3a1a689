// Stand-in for the paywall SDK io.fenteno (not served): its date formatting helper.
package io.fenteno.views

import java.util.Date

/** The date as an ISO 8601 instant in UTC, e.g. "2024-05-01T12:00:00Z". */
fun Date.toISO8601(): String = toInstant().toString()
