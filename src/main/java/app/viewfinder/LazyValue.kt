/*
 * Property delegate that runs its initializer on the first read and returns the stored result on
 * every later read.
 */
package app.viewfinder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LazyValue<T, V>(private val initializer: (T, KProperty<*>) -> V) :
    ReadOnlyProperty<T, V> {

    /**
     * A sentinel rather than null, so a null result is cached too and the initializer is not run
     * again.
     */
    private object Uninitialized

    private var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == Uninitialized) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
