/*
 * Indexes one class's members by name, keeping only members the given filter accepts and also
 * dropping methods that isOverridableSpecial flags. The three lookup maps are built once at
 * construction from the class data. getFunctionNames and propertyNames rescan and refilter the
 * class data on every call instead of using those maps.
 */
package app.members

import descriptors.CallableMember
import descriptors.ClassDescriptorData
import descriptors.ExtensionParameter
import descriptors.MethodDescriptor
import descriptors.ValueDescriptorWithType
import descriptors.isOverridableSpecial
import names.Name

open class ClassMemberIndex(
    private val jClass: ClassDescriptorData,
    private val memberFilter: (CallableMember) -> Boolean
) : ClassMemberScope {
    /**
     * This must be declared before functionsByName, because property initializers run in
     * declaration order and the map would otherwise read an uninitialized filter.
     */
    private val methodFilter: (MethodDescriptor) -> Boolean = { method: MethodDescriptor ->
        memberFilter(method) && !isOverridableSpecial(method)
    }

    override fun getFunctions(name: Name): Collection<MethodDescriptor> =
        functionsByName[name] ?: emptyList()

    override fun getProperty(name: Name): ValueDescriptorWithType? =
        propertiesByName[name]

    override fun getTypeAlias(name: Name): ExtensionParameter? =
        typeAliasesByName[name]

    override val typeAliasNames: Set<Name>
        get() = typeAliasesByName.keys

    override fun getFunctionNames(): Set<Name> =
        jClass.getNestedDescriptors()
            .asSequence()
            .filter(methodFilter)
            .map { method ->
                method.name
            }
            .toSet()

    override val propertyNames: Set<Name>
        get() = jClass.getNestedClassNames()
            .asSequence()
            .filter(memberFilter)
            .map { field ->
                field.name
            }
            .toSet()

    /**
     * Methods with the same name, such as overloads, are grouped into one list in the order the
     * class data yields them, and a name absent here makes getFunctions return an empty list.
     */
    private val functionsByName: Map<Name, List<MethodDescriptor>> =
        jClass.getNestedDescriptors().asSequence()
            .filter(methodFilter)
            .groupBy { method -> method.name }
    /**
     * associateBy keeps the last entry when two properties share a name, so getProperty returns
     * only that one.
     */
    private val propertiesByName: Map<Name, ValueDescriptorWithType> =
        jClass.getNestedClassNames().asSequence()
            .filter { function: ValueDescriptorWithType -> memberFilter(function) }
            .associateBy { function -> function.name }
    /**
     * As with properties, a repeated type alias name keeps only its last entry.
     */
    private val typeAliasesByName: Map<Name, ExtensionParameter> =
        jClass.getTypeParameterNames()
            .filter { typAlia -> memberFilter(typAlia) }
            .associateBy { typAlia -> typAlia.name }
}
