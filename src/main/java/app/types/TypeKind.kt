/*
 * Declares no members; it only places TypeKind under TypeBase.
 */
package app.types

interface TypeKind : TypeBase
