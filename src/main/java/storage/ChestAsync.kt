/*
 * Declares suspending typed reads and writes by string key, plus flows that emit a key's value
 * each time the store's data changes.
 */
package storage

import kotlinx.coroutines.flow.Flow

interface ChestAsync {
    suspend fun clear()
    /**
     * defValue defaults to null here; getLong declares no default, so its callers must pass one.
     */
    suspend fun getBoolean(key: String, defValue: Boolean? = null): Boolean?
    suspend fun getLong(key: String, defValue: Long?): Long?
    suspend fun getStringSet(key: String, defValue: Set<String>? = null): Set<String>?
    suspend fun putBoolean(key: String, value: Boolean)
    suspend fun putInt(key: String, value: Int)
    suspend fun putLong(key: String, value: Long)
    suspend fun putStringSet(key: String, value: Set<String>)
    fun observeInt(key: String): Flow<Int?>
    fun observeStringSet(key: String): Flow<Set<String>?>
}
