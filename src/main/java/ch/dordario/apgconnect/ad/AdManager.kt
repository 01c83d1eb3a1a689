package ch.dordario.apgconnect.ad

import android.content.Context

import ch.dordario.apgconnect.storage.KeywordsStore

/**
 * Gives access to the stored ad keywords and their listener.
 */
class AdManager(context: Context) {
    private val mKeywordsStore: KeywordsStore = KeywordsStore(context)
    /**
     * Read from the store on every access; nothing is cached here.
     */
    val keywords: Set<String>
        get() = mKeywordsStore.getKeywords()

    fun setKeywordsListener(listener: IKeywordsListener?) {
        mKeywordsStore.setKeywordsListener(listener)
    }
}
