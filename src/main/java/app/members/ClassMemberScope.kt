/*
 * Declares name-based lookup of a class's functions, properties and type aliases.
 * EmptyClassMemberScope is a single shared scope that has no members.
 */
package app.members

import descriptors.ExtensionParameter
import descriptors.MethodDescriptor
import descriptors.ValueDescriptorWithType
import names.Name

interface ClassMemberScope {
    /**
     * In both implementations shown, an unknown name yields an empty collection, while getProperty
     * and getTypeAlias yield null.
     */
    fun getFunctions(name: Name): Collection<MethodDescriptor>
    fun getFunctionNames(): Set<Name>
    val propertyNames: Set<Name>
    fun getProperty(name: Name): ValueDescriptorWithType?
    fun getTypeAlias(name: Name): ExtensionParameter?
    val typeAliasNames: Set<Name>

    /**
     * Every lookup returns an empty list, an empty set or null, and as an object it holds no
     * state.
     */
    object EmptyClassMemberScope :
        ClassMemberScope {
        override fun getFunctions(name: Name): List<MethodDescriptor> = emptyList()
        override fun getFunctionNames(): Set<Name> = emptySet()
        override val propertyNames: Set<Name>
            get() = emptySet()
        override fun getProperty(name: Name): ValueDescriptorWithType? = null
        override fun getTypeAlias(name: Name): ExtensionParameter? = null
        override val typeAliasNames: Set<Name>
            get() = emptySet()
    }
}
