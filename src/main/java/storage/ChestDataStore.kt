/*
 * Creates a single Preferences DataStore for this file name through the delegate and exposes it
 * publicly as chestDataStore.
 */
package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ONDOC_DATA_STORE.release")

val Context.chestDataStore: DataStore<Preferences>
    get() = dataStore
