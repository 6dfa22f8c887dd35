/*
 * Declares no members; it sits beside TypeMarker under TypeSystemMarker.
 */
package app.types

interface TypeMarkerSubtype : TypeSystemMarker
