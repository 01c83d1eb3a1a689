package ch.valneza.ringieradsdk.internal.utils.uuid

/**
 * Manager interface for setting and reading the PPID.
 *
 * The passed value is hashed into a UUID based token.
 * The PPIDManager takes care of updating the 'hasppid' global keyword each time a new PPID is set.
 */
internal interface PPIDManager {

    /**
     * Set PPID.
     *
     * @param ppid value the PPID is generated from, or null to clear it.
     */
    fun setPpid(ppid: String?)

    /**
     * Get currently set PPID.
     *
     * @return the generated PPID, or null if there is none.
     */
    fun getPpid(): String?
}
