package app.observable

import kotlin.reflect.KProperty

/** Holds the value last set on the property; each instance has its own. */
class ObservableDelegate<T> : ReadWriteProperty<Any, T> {
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = value as T

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }
}
