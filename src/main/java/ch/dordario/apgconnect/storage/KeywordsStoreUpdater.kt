/*
 * Writes a keyword set to KeywordsStore only when it differs from the stored one.
 */
package ch.dordario.apgconnect.storage

import android.content.Context

class KeywordsStoreUpdater (
        context: Context
) {
    private val store : KeywordsStore = KeywordsStore(context)

    fun update(keywords : Set<String>) {
        if (store.getKeywords() != keywords) {
            store.setKeywords(keywords)
        }
    }

}
