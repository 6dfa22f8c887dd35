package app.chest

import app.storage2.KeyValueStorage
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Long kept in the storage under the property's name (or [key]); [default] when nothing is stored.
 */
fun KeyValueStorage.longValue(key: String? = null, default: Long = 0L): ReadWriteProperty<Any?, Long> =
    object : ReadWriteProperty<Any?, Long> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Long = getLong(key ?: property.name, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = putLong(key ?: property.name, value)
    }
