/*
 * Turns a caller-supplied value into a dashless name-based UUID and stores it, keeping the
 * "hasppid" global keyword in step: it is "1" only while a non-empty PPID is held, else "0".
 */
package ch.valneza.ringieradsdk.internal.utils.uuid

import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider

internal class PPIDManagerImpl(
    private val keywordsProvider: KeywordsProvider
) : PPIDManager {

    companion object {}

    /**
     * Runs before the ppid initializer below, while the field is still null, so construction
     * always publishes hasppid "0".
     */
    init {
        updateKeywords()
    }

    private var ppid: String? = null

    private fun updateKeywords() {
        val hasPpid = if (!ppid.isNullOrEmpty()) "1" else "0"
        keywordsProvider.setGlobalKeywords(mapOf("hasppid" to hasPpid))
    }

    override fun setPpid(ppid: String?) {
        if (ppid.isNullOrEmpty()) {
            this.ppid = null
            Logger.logError("PPID Manager: Failed to generate PPID because the passed value is null or empty.")
            updateKeywords()
            return
        }
        // Any hashing failure leaves ppid null; a success yields 32 hex characters, the
        // 36-character UUID minus its four dashes.
        this.ppid = runCatching { UUIDHasherManager.nameToUuid(ppid).toString().replace("-", "") }.getOrNull()
        if (this.ppid.isNullOrEmpty()) {
            Logger.logError("PPID Manager: Failed to generate PPID")
        } else {
            Logger.logDebug("PPID Manager: PPID successfully generated: ${this.ppid}")
        }
        updateKeywords()
    }

    override fun getPpid(): String? {
        return ppid
    }
}
