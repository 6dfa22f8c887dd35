/*
 * Holds one mutable, nullable value of any type.
 */
package app.collections.persistent

class MutableValueHolder(
    var value: Any?
)
