/*
 * Property delegate that reads and writes a Long under one fixed key in a KeyValueStorage. Each
 * read passes the default value to getLong.
 */
package app.storage2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreferenceDelegate(private val chest: KeyValueStorage, private val key: String, private val defaultValue: Long) : ReadWriteProperty<Any?, Long> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = chest.getLong(key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        chest.putLong(key, value)
    }
}
