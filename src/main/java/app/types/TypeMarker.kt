/*
 * Declares no members; it only places TypeMarker under TypeSystemMarker.
 */
package app.types

interface TypeMarker : TypeSystemMarker
