/*
 * Declares no members; it only makes TypeBounds a kind of TypeKind.
 */
package app.types

interface TypeBounds : TypeKind
