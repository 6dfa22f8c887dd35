/*
 * Holds one level of type-alias expansion: the alias, its arguments, and a map from the alias's
 * type parameters to those arguments. Each level links to the expansion that encloses it.
 */
package typesystem

import `inline`.TypeAliasDescriptor
import `inline`.TypeParameterDescriptor

public class FilterCallback private constructor(
    val outerSubstitution: FilterCallback?,
    val descriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    private val substitutionMap: Map<TypeParameterDescriptor, TypeProjection>,
) {
    public fun getSubstitutionFor(constructor: TypeConstructor): TypeProjection? {
        val descriptor = constructor.declarationDescriptor
        // Returns null for constructors that are not type parameters or have no entry in this
        // level's map; outer levels are not searched.
        return if (descriptor is TypeParameterDescriptor) substitutionMap[descriptor] else null
    }

    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        // True when this level or any outer level expands the given alias.
        return this.descriptor == descriptor || outerSubstitution?.containsDescriptor(descriptor) ?: false
    }

    companion object {
        public fun create(
            outer: FilterCallback?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>,
        ): FilterCallback {
            // Pairs each type parameter of the alias with the argument at the same position.
            val substitutionMap = typeAliasDescriptor.typeConstructor.parameters.map { it.original }.zip(arguments).toMap()
            return FilterCallback(outer, typeAliasDescriptor, arguments, substitutionMap)
        }
    }
}
