/*
 * Single-method contract the component views extend; T appears in no member, and each implementer
 * here passes its own type.
 */
package app.ui.components

interface Refreshable<T> {
    fun refresh()
}
