/*
 * Looks up classes by package or class id, and checks whether a package has a named function.
 */
package descriptor.resolution

import inline.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

interface ClassLookup {
    fun getPackageClasses(fqName: FqName): Collection<ClassDescriptor>

    fun findClass(classId: ClassId): ClassDescriptor?

    fun hasFunction(
        fqName: FqName,
        name: Name,
    ): Boolean
}
