// Stand-in for the paywall SDK io.fenteno (not served): the coroutine scope the SDK runs its work in.
package io.fenteno.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val fentenoScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
