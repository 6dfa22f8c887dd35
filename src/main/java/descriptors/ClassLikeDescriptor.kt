/*
 * Class-like node exposing inner and value flags, named members, an optional ClassId and an
 * optional owner class.
 */
package descriptors

import names.ClassId

interface ClassLikeDescriptor : Descriptor {
    val isInner: Boolean

    val members: Collection<NamedDescriptor>

    val classId: ClassId?

    val isValue: Boolean

    val ownerClass: ClassDescriptorData?
}
