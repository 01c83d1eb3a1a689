/*
 * Keeps the keyword set in a private SharedPreferences file and notifies an IKeywordsListener when
 * that entry changes. setKeywords writes with apply, and the registered preference listener then
 * reads the set back and passes it to the current listener.
 */
package ch.dordario.apgconnect.storage

import android.content.Context
import android.content.SharedPreferences
import ch.dordario.apgconnect.ad.IKeywordsListener
import ch.dordario.apgconnect.utils.APGLog

class KeywordsStore (
        context : Context
){
    private val preferences : SharedPreferences

    private var preferenceListener : SharedPreferences.OnSharedPreferenceChangeListener? = null

    private var keywordsListener : IKeywordsListener? = null
    init {
        preferences = context.getSharedPreferences("ch.apgsda.settings.keywords", Context.MODE_PRIVATE)
    }

    /**
     * Returns the stored set itself when one is present; otherwise it returns a new empty mutable
     * set.
     */
    fun getKeywords() : Set<String>
    {
        val keywords = mutableSetOf<String>()
        if (preferences.contains(KEY_KEYWORDS)) {
            preferences.getStringSet(KEY_KEYWORDS, null)?.let {
                return it
            }
        }
        return keywords
    }

    fun setKeywords(newKeywords: Set<String>) {
        val editor = preferences.edit()
        editor.putStringSet(KEY_KEYWORDS, newKeywords)
        editor.apply()
    }

    fun setKeywordsListener(listener : IKeywordsListener?)
    {
        this.keywordsListener = listener
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_KEYWORDS) {
                APGLog.debug(APGLog.Category.STORAGE, "didUpdateKeywords")
                if (this.keywordsListener != null) {
                    this.keywordsListener!!.didUpdateKeywords(getKeywords())
                } else {
                    APGLog.debug(APGLog.Category.STORAGE, "mKeywordDelegate was null")
                }
            }
        }
        // Kept in a field because SharedPreferences holds registered listeners only weakly; a
        // lambda with no other reference could be garbage collected and stop firing.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    companion object {
        private const val KEY_KEYWORDS = "apg_keywords"
    }
}
