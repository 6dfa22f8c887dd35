/*
 * A map entry returned by an iterator: its value can change, and setValue writes through to that
 * iterator.
 */
package app.persistentmap

internal class MutableEntry<K, V>(private val parentIterator: PersistentMapIterator<K, V>, key: K, value: V)
    : SimpleEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {

    /**
     * Equality and hash in SimpleEntry read the overridden value, so they follow this field and
     * not the value given to the constructor.
     */
    private var currentValue = value

    /**
     * Changes only this entry, without notifying the iterator.
     */
    fun setCurrentValue(newValue: V) {
        this.currentValue = newValue
    }

    override val value: V
        get() = currentValue

    override fun setValue(newValue: V): V {
        val oldValue = value
        setCurrentValue(newValue)

        // Writes the new value through the iterator under this entry's key after the local copy
        // changes; the old value is returned.
        parentIterator.updateValue(key, newValue)
        return oldValue
    }
}
