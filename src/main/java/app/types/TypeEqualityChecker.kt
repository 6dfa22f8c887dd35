/*
 * A single-method contract for comparing two TypeKind values, which TypeSystemContext inherits.
 */
package app.types

interface TypeEqualityChecker {
    fun equalTypes(typeA: TypeKind, typeB: TypeKind): Boolean
}
