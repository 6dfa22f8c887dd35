/*
 * Finds the innermost underlying type of an inline class by following underlying fields or
 * underlying types recursively, and carries nullability outward as it goes. A shared visited set
 * of type constructors stops the search on a cycle and yields null.
 */
package typesystem

import markers.InlineClassType
import markers.SimpleTypeMarker
import markers.TypeConstructorMarker

public fun TypeSystemContext.findUnderlyingType(
    inlineClassType: InlineClassType,
): InlineClassType? = findUnderlyingTypeRecursively(inlineClassType, HashSet())

public fun TypeSystemContext.findUnderlyingTypeRecursively(
    inlineClassType: InlineClassType,
    visited: HashSet<TypeConstructorMarker>,
): InlineClassType? {
    val typeConstructor = inlineClassType.typeConstructor()

    // A constructor seen before means a cycle; give up on it.
    if (!visited.add(typeConstructor)) return null

    val underlyingField = typeConstructor.getUnderlyingField()
    if (underlyingField != null) {
        val fieldType = underlyingField.getFieldType()
        // A null from deeper recursion, including a cycle, is returned as null.
        val underlyingType = findUnderlyingTypeRecursively(fieldType, visited) ?: return null

        // The field can hold null if its type is itself an inline class or is marked nullable.
        val isNullableField =
            fieldType.typeConstructor().isInlineClass() || fieldType is SimpleTypeMarker && fieldType.isMarkedNullable

        // When the innermost type is marked nullable and both the outer type and the field allow
        // null, the field type is returned as nullable instead of the innermost type.
        if (underlyingType is SimpleTypeMarker && underlyingType.isMarkedNullable && inlineClassType.isNullableType() && isNullableField) {
            return fieldType.makeNullable()
        }

        // A non-null innermost type under an inline-nullable outer type becomes nullable; for
        // example, Int becomes Int?.
        if (!underlyingType.isNullableType() && inlineClassType.isInlineNullable()) {
            return underlyingType.makeNullable()
        }

        return underlyingType
    }

    // A type that is not an inline class and has no underlying field is its own underlying type,
    // which ends the recursion.
    if (!typeConstructor.isInlineClass()) return inlineClassType

    val underlyingType = inlineClassType.getUnderlyingType() ?: return null
    val underlyingUnderlyingType = findUnderlyingTypeRecursively(underlyingType, visited) ?: return null
    // For a nullable outer type, the outer type is returned unchanged when the innermost type
    // already admits null; otherwise the innermost type is made nullable.
    return if (inlineClassType.isNullableType()) {
        when {
            underlyingUnderlyingType.isNullableType() -> inlineClassType
            underlyingUnderlyingType is SimpleTypeMarker && underlyingUnderlyingType.isMarkedNullable -> inlineClassType
            else -> underlyingUnderlyingType.makeNullable()
        }
    } else {
        underlyingUnderlyingType
    }
}
