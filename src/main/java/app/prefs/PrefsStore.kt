/*
 * Stores key-value pairs in a private SharedPreferences file, with every read and write
 * synchronized on one lock. Writes are committed synchronously. The preferences open lazily on
 * first use, which also registers this store as their change listener. destroy unregisters the
 * store and drops all listeners. On each change, every registered KeyRemover is asked to remove
 * the changed key.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.logging.Loggable
import app.logging.logIfEnabled
import app.storage2.KeyRemover
import app.storage2.KeyValueStorage
import java.util.WeakHashMap

@SuppressLint("CommitPrefEdits")
class PrefsStore(
    private val context: Context,
    private val name: String
) : KeyValueStorage, SharedPreferences.OnSharedPreferenceChangeListener, Loggable {
    override val logEnabled: Boolean = false

    /**
     * Weak keys let listeners be collected without being removed explicitly; the value stored with
     * each one is only a shared marker.
     */
    private val listeners = WeakHashMap<KeyRemover, Any>()
    /**
     * Registration happens when the file is first opened, so no change callbacks arrive before the
     * store is first used.
     */
    private val preferences: SharedPreferences  by lazy {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).also {
            it.registerOnSharedPreferenceChangeListener(this)
        }
    }

    private val lock by lazy { Any() }
    private val token by lazy { Any() }

    @SuppressLint("ApplySharedPref")
    private fun SharedPreferences.edit(f: (SharedPreferences.Editor) -> Unit) {
        // commit writes synchronously, so each put or remove returns only after the change is
        // stored.
        edit().also(f).commit()
    }

    override fun destroy() {
        listeners.clear()
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        synchronized(lock) { preferences.getBoolean(key, defValue) }

    override fun getInt(key: String, defValue: Int): Int =
        synchronized(lock) { preferences.getInt(key, defValue) }

    override fun getLong(key: String, defValue: Long): Long =
        synchronized(lock) { preferences.getLong(key, defValue) }

    override fun getString(key: String, defValue: String?): String? =
        synchronized(lock) { preferences.getString(key, defValue) }

    override fun clearExcept(vararg except: String) {
        synchronized(lock) {
            preferences.edit {
                // With no exceptions, the whole file is cleared in one call.
                if (except.isEmpty()) {
                    it.clear()
                } else {
                    // The keys come from the current entries and are removed only if not listed,
                    // e.g. keys a, b, c with except b leaves only b.
                    for (key in preferences.all.keys) {
                        if (key !in except) {
                            it.remove(key)
                        }
                    }
                }
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        logIfEnabled { "Key changed: $key; Concerned listeners: ${listeners.size}" }
        // A null key notifies no listener.
        key ?: return
        synchronized(lock) {
            // Iterating under the lock keeps addListener from changing the map during the loop.
            listeners.keys.forEach {
                it.remove(key)
            }
        }
    }

    override fun putBoolean(key: String, value: Boolean) =
        synchronized(lock) {
            preferences.edit {
                it.putBoolean(key, value)
            }
        }

    override fun putInt(key: String, value: Int) =
        synchronized(lock) {
            preferences.edit {
                it.putInt(key, value)
            }
        }

    override fun putLong(key: String, value: Long) =
        synchronized(lock) {
            preferences.edit {
                it.putLong(key, value)
            }
        }

    override fun putString(key: String, value: String?) =
        synchronized(lock) {
            preferences.edit {
                it.putString(key, value)
            }
        }

    override fun remove(key: String) =
        synchronized(lock) {
            preferences.edit {
                it.remove(key)
            }
        }

    override fun addListener(listener: KeyRemover) {
        synchronized(lock) { listeners.put(listener, token) }
    }
}
