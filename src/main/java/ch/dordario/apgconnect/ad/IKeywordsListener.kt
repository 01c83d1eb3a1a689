package ch.dordario.apgconnect.ad

/**
 * Told whenever the stored ad keywords change.
 */
interface IKeywordsListener {
    fun didUpdateKeywords(keywords: Set<String>)
}
