/*
 * Realm-stored string key/value entry whose equality, hash and text form all use both key and
 * value, so two entries match only when both fields match.
 */
package me.ondoc.data.models

import io.realm.RealmObject

open class StringStringMapEntry : RealmObject() {
    open var key: String = ""
    open var value: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes rather than using is, so an instance of any other class is never
        // equal.
        if (other?.javaClass != javaClass) return false
        other as StringStringMapEntry
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Combines with the 31 multiplier, and a null value adds 0.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StringStringMapEntry(key='$key', value=$value)"
    }
}
