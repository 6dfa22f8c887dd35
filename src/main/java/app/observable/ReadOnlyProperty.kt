package app.observable

import kotlin.reflect.KProperty

/**
 * The base interface that represents a read-only property.
 *
 * Concrete implementations of this interface must implement the [getValue] operator function,
 * which allows the property to behave like a delegate for the `val` variable.
 *
 * @param T the type of the object which owns the delegated property.
 * @param V the type of the property value.
 */

interface ReadOnlyProperty<in T, out V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
