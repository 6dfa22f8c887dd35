/*
 * Annotated descriptor with a fully qualified name and a recursive set of subclasses. It can also
 * query class data by a name predicate.
 */
package descriptors

import names.FqName
import names.Name

interface ClassHierarchy : AnnotatedDescriptor, Descriptor {
    fun getFunctionsByFilter(condition: (Name) -> Boolean): Collection<ClassDescriptorData>

    val fqName: FqName

    val subclasses: Collection<ClassHierarchy>
}
