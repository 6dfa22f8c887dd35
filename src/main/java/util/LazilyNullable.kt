package util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A lazy property whose initializer may give null: it runs again on each read until it gives a value, which is then kept. */
fun <R, T : Any> lazilyNullable(initializer: () -> T?): ReadOnlyProperty<R, T?> = object : ReadOnlyProperty<R, T?> {
    private var value: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T? = value ?: initializer().also { value = it }
}
