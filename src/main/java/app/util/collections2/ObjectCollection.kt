/*
 * Declares an abstract mutable collection of non-null objects that adds no members.
 */
package app.util.collections2

abstract class ObjectCollection : MutableCollection<Any>
