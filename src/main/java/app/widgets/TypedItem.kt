/*
 * An item that carries its own view type alongside the id from Identifiable.
 */
package app.widgets

interface TypedItem : Identifiable {
    val viewType: Int
}
