/*
 * Implements the key-value contract on the Preferences DataStore reached through the context.
 * Writes go through edit, which applies each change as one transaction. Reads take the first
 * snapshot of the data flow. Observers map every emitted snapshot to the key's value.
 */
package storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ChestAsyncImpl(val applicationContext: Context) : ChestAsync {

    override suspend fun clear() {
        // Wipes every key of this DataStore in a single edit transaction.
        applicationContext.chestDataStore.edit { it.clear() }
    }

    /**
     * Reads one snapshot via first(), so the call suspends until the store has loaded. A missing
     * key falls back to defValue, so an absent key with defValue true returns true.
     */
    override suspend fun getBoolean(key: String, defValue: Boolean?): Boolean? =
        applicationContext.chestDataStore.data.first()[booleanPreferencesKey(key)] ?: defValue

    override suspend fun putInt(key: String, value: Int) {
        applicationContext.chestDataStore.edit { it[intPreferencesKey(key)] = value }
    }

    override suspend fun putLong(key: String, value: Long) {
        applicationContext.chestDataStore.edit { it[longPreferencesKey(key)] = value }
    }

    override suspend fun putStringSet(key: String, value: Set<String>) {
        applicationContext.chestDataStore.edit { it[stringSetPreferencesKey(key)] = value }
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        applicationContext.chestDataStore.edit { it[booleanPreferencesKey(key)] = value }
    }

    // Observe

    override fun observeStringSet(key: String): Flow<Set<String>?> {
        // Delegates to observeInternal so every observer shares the same snapshot-to-value
        // mapping.
        return observeInternal(stringSetPreferencesKey(key))
    }

    override fun observeInt(key: String): Flow<Int?> {
        return observeInternal(intPreferencesKey(key))
    }

    // Read

    override suspend fun getStringSet(key: String, defValue: Set<String>?): Set<String>? =
        applicationContext.chestDataStore.data.first()[stringSetPreferencesKey(key)] ?: defValue

    override suspend fun getLong(key: String, defValue: Long?): Long? =
        applicationContext.chestDataStore.data.first()[longPreferencesKey(key)] ?: defValue

    /**
     * Emits the key's value, or null while it is absent, for each Preferences snapshot. The flow
     * is cold, so reading starts only when it is collected.
     */
    fun <T> observeInternal(preferencesKey: Preferences.Key<T>) =
        applicationContext.chestDataStore.data.map { it[preferencesKey] }

}
