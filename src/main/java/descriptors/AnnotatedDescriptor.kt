/*
 * Contract for descriptors that expose a deprecation flag, their annotations, and a lookup of one
 * annotation by FqName.
 */
package descriptors

import names.FqName

interface AnnotatedDescriptor : Descriptor {
    val isDeprecated: Boolean
    val annotations: Collection<ClassLikeDescriptor>

    fun getAnnotationValue(fqName: FqName): ClassLikeDescriptor?
}
