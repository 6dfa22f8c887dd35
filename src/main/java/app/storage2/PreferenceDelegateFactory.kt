/*
 * Builds Long property delegates bound to a storage and a key, so callers never name the delegate
 * class.
 */
package app.storage2

import kotlin.properties.ReadWriteProperty

object PreferenceDelegateFactory {
    fun longPreference(chest: KeyValueStorage, key: String, defValue: Long): ReadWriteProperty<Any?, Long> = LongPreferenceDelegate(chest, key, defValue)
}
