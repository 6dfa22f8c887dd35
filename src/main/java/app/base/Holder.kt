/*
 * A sealed, covariant base for holders of non-null types, whose subclasses must share its package
 * and module.
 */
package app.base

public sealed class Holder<out T : Any>
