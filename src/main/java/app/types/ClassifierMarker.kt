/*
 * Declares no members of its own; any ClassifierMarker can be used wherever a TypeKind is
 * expected.
 */
package app.types

interface ClassifierMarker : TypeKind
