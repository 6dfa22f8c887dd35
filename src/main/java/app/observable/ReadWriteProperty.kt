package app.observable

import kotlin.reflect.KProperty

/**
 * The base interface that represents a read-write property.
 *
 * Concrete implementations of this interface must implement the [getValue] and [setValue] operator functions,
 * which allows the property to behave like a delegate for the `var` variable.
 *
 * @param T the type of the object which owns the delegated property.
 * @param V the type of the property value.
 */

interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * Sets the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @param value the value to set.
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
