/*
 * Annotated property contract that reports whether the property is mutable.
 */
package app.descriptors.property

import annotations.Annotated

interface PropertyDescriptor : Annotated {
    fun isVar(): Boolean
}
