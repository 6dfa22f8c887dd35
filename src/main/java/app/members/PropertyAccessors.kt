/*
 * Reports whether a property descriptor lacks a getter, by checking for null.
 */
package app.members

import declarations.PropertyDescriptor

val PropertyDescriptor.hasNoGetter: Boolean get() = getter == null
