/*
 * Describes how a type is used, which type parameters are excluded, and its attributes.
 * withExcludedTypeParameter returns a new usage and leaves this one unchanged.
 */
package typesystem

import `inline`.TypeParameterDescriptor

public open class TypeUsage(
    open val howThisTypeIsUsed: TypeUsageMode,
    open val excludedTypeParameters: Set<TypeParameterDescriptor>?,
    open val attributes: TypeAttributes?,
) {
    open fun withExcludedTypeParameter(
        typeParameter: TypeParameterDescriptor,
    ): TypeUsage {
        // A null set is replaced by a set holding only the new parameter.
        val extendedSetOfTypeParameters = excludedTypeParameters?.let { it + typeParameter } ?: setOf(typeParameter)

        return TypeUsage(howThisTypeIsUsed, extendedSetOfTypeParameters, attributes)
    }

    /**
     * A null set or null attributes add 0 here, through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = howThisTypeIsUsed.hashCode()
        result = 31 * result + excludedTypeParameters.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

}
