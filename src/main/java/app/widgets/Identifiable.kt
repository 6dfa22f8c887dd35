/*
 * Gives items a Long id that TypedListAdapter reads as each item's stable id.
 */
package app.widgets

interface Identifiable {
    val id: Long
}
