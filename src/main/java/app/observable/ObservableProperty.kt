package app.observable

import kotlin.reflect.KProperty

/**
 * Stores one value per delegate instance and ignores thisRef, so owners sharing a delegate share
 * the value.
 */
abstract class ObservableProperty<V>(
    initialValue: V
) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     * If the callback returns `true` the value of the property will be assigned to the new value,
     * and if the callback returns `false` the value of the property will remain the old value.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean =
            true

    /**
     * The callback which is called after the change of the property is made. The value of the
     * property has already been changed when this callback is invoked.
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false veto leaves the stored value untouched and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // Assigned before afterChange, so getValue inside that callback already sees the new
        // value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
