/*
 * Declares the type-system queries and constructors an implementation must supply, on top of
 * equalTypes from TypeEqualityChecker. Parameters span the marker hierarchy (TypeSystemMarker,
 * TypeBase, TypeKind, ClassifierMarker, FlexibleTypeBounds, TypeArgumentMarker), so a caller must
 * hold the exact marker each method names. No call order or shared state is declared. Every member
 * is abstract, so all behaviour lives in implementations.
 */
package app.types

import typesystem.TypeSystemSpec

interface TypeSystemContext : TypeEqualityChecker {
    fun isCapturedType(type: TypeSystemMarker): Boolean
    fun createCapturedType(typeArguments: TypeBase): TypeKind
    fun isIntersectionType(type: TypeSystemMarker): Boolean
    fun isSubtypeOfWithCapture(firstType: TypeArgumentMarker, secondType: TypeSystemMarker): Boolean
    fun getLowerBoundType(type: TypeSystemMarker): TypeArgumentMarker
    fun getUpperBoundType(type: TypeBase): TypeArgument
    fun isNothingType(type: TypeBase): Boolean
    /**
     * Returns a Boolean, not a list; getBoundsOfType is the member that returns a List of
     * TypeKind.
     */
    fun getTypeParameterBounds(type: TypeKind): Boolean
    fun isFlexibleType(type: TypeSystemMarker): Boolean
    fun isDynamicType(type: TypeSystemMarker): Boolean
    fun getFlexibleUpperBound(type: TypeKind): TypeBounds
    fun isInlineClassType(type: TypeBase): Boolean
    fun getArgumentAt(type: TypeKind, index: Int): TypeArgument
    fun isStubType(type: TypeBase): Boolean
    /**
     * Takes a marker and an index and returns a TypeArgumentMarker rather than a number.
     * getArgumentCount and getParameterCount are the members that return Int.
     */
    fun getTypeArgumentsCount(type: TypeSystemMarker, index: Int): TypeArgumentMarker
    /**
     * Returns a KotlinVariance, the same type getTypeConstructorIn returns for a TypeArgument and
     * that toKotlinVariance produces from TypeVariance.
     */
    fun getTypeConstructorOf(type: TypeArgumentMarker): KotlinVariance
    fun getProjectionOfType(type: TypeMarkerSubtype): TypeArgument
    fun isErrorType(type: TypeSystemMarker): Boolean
    /**
     * Consumes the FlexibleTypeBounds that getTypeVariance returns. getUpperBound and
     * getSubtypeBase accept the same type.
     */
    fun getCapturedTypeArguments(type: FlexibleTypeBounds): FlexibleTypeKind
    fun isPrimitiveType(type: TypeBase): Boolean
    fun getClassifierFromType(typeInfo: ClassifierMarker): TypeBase
    fun isClassType(type: ClassifierMarker): Boolean
    fun isNullableType(type: TypeBase): Boolean
    fun isStarProjection(typeArguments: TypeBase): Boolean
    fun getSupertypes(type: TypeKind): Collection<TypeBase>
    fun isAnyType(type: TypeBase): Boolean
    fun getTypeVariance(type: TypeBase): FlexibleTypeBounds
    fun isUnitType(type: TypeKind): Boolean
    fun areEqualTypeConstructors(type: TypeSystemMarker, other: TypeSystemMarker): Boolean
    fun isRawType(type: TypeBase): Boolean
    fun isDenotable(type: TypeKind): Boolean
    fun isMarkedNullable(type: TypeBase): Boolean
    fun getRawType(type: TypeKind): TypeSystemMarker
    fun createTypeFromSimple(typeInfo: TypeArgument): TypeBase
    fun getClassifierOf(typeArguments: TypeKind): ClassifierMarker
    fun withNullability(type: TypeKind, parameter: TypeParameter): TypeKind
    fun getLowerBound(type: TypeBase): TypeKind
    fun getTypeParameterFrom(type: ClassifierMarker): TypeParameter
    fun getUpperBound(type: FlexibleTypeBounds): TypeKind
    fun getSubtypeBase(type: FlexibleTypeBounds): TypeKind
    fun getCaptureFromArgument(typeArguments: TypeMarker): TypeArgumentMarker
    fun makeNullable(type: TypeKind, nullable: Boolean): TypeKind
    fun getArgumentCount(type: TypeSystemMarker): Int
    fun withoutMarkedNullable(type: TypeBase): TypeBase
    fun getArgumentsOf(type: TypeArgumentMarker): List<TypeBase>
    fun isCapturedStub(type: TypeKind): Boolean
    fun isIntegerType(type: TypeKind): Boolean
    fun isMarkedDefinitelyNotNull(type: TypeSystemMarker): Boolean
    fun getTypeConstructorIn(type: TypeArgument): KotlinVariance
    fun intersectTypes(types: List<TypeBase>): TypeBase
    fun getTypeOfExpression(type: TypeBounds): TypeKind
    fun makeDefinitelyNotNull(type: TypeKind): TypeKind
    fun getParametersOf(type: TypeSystemMarker): List<TypeArgumentMarker>
    fun getSupertypesOf(type: TypeSystemMarker): Collection<TypeBase>
    /**
     * The ArgumentList returned here is the input type of getHashCodeOf and getArgumentOfFlexible.
     * ItemList is one ArgumentList implementation.
     */
    fun asFlexibleType(type: TypeKind): ArgumentList
    fun getParameterCount(type: TypeBase): Int
    fun isBuiltinFunction(type: ClassifierMarker): Boolean
    fun isCapturedTypeMarker(type: TypeBase): Boolean
    fun getHashCodeOf(type: ArgumentList): Int
    fun getBoundsOfType(type: TypeKind, other: TypeSystemMarker): List<TypeKind>
    fun getFirstArgument(type: TypeBase): TypeSystemMarker
    fun getArgumentOfType(type: TypeBase, index: Int): TypeArgument
    fun getArgumentOfFlexible(type: ArgumentList, index: Int): TypeArgument
    /**
     * Returns the nested TypeSystemSpec.TypeSpecCapture type, which is not one of the local
     * markers.
     */
    fun getCaptureStatus(type: TypeKind): TypeSystemSpec.TypeSpecCapture
    fun isSameType(type: TypeArgument): Boolean
    fun isNotNullType(type: TypeBase): Boolean
    fun isFunctionType(type: TypeSystemMarker): Boolean
    fun makeNotNullable(type: TypeBase, flag: Boolean): TypeBase
    fun isSingleClassifier(type: TypeKind): Boolean
    fun isAbstractType(type: TypeKind): Boolean
    fun getFunctionalType(type: ClassifierMarker): TypeMarkerSubtype
    fun getTypeFromCapture(typeArguments: TypeBase): TypeKind
    fun getParameterList(type: TypeBase): List<TypeArgument>
}
