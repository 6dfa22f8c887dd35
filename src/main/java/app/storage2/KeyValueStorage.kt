/*
 * Declares a flat key-value store: typed reads that fall back to a default, typed writes, and
 * removal built on the inherited remove.
 */
package app.storage2

/**
 * Flat key-value store ("chest"); the app's implementation is app.prefs.PrefsStore.
 */
interface KeyValueStorage : KeyRemover {
    fun getBoolean(key: String, defValue: Boolean = false): Boolean
    fun getInt(key: String, defValue: Int = 0): Int
    fun getLong(key: String, defValue: Long = 0L): Long
    fun getString(key: String, defValue: String? = null): String?
    fun putBoolean(key: String, value: Boolean)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String?)
    fun put(key: String, value: String?) = putString(key, value)
    /**
     * Calls remove once per key, in the order given; a call with no keys removes nothing.
     */
    fun removeKeys(vararg keys: String) = keys.forEach { remove(it) }
    fun clearExcept(vararg except: String)
    fun addListener(listener: KeyRemover)
    operator fun plusAssign(listener: KeyRemover) = addListener(listener)
    fun destroy()
}
