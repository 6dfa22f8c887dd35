/*
 * Sealed two-variant marker whose objects carry no data, only identity.
 */
package app.ui.marker

sealed interface EmptyMarker {
    object Default : EmptyMarker
    object Alternate : EmptyMarker
}
