/*
 * A named descriptor whose owner, a ClassLikeDescriptor, is declared non-null.
 */
package descriptors

interface ClassOwnedDescriptor : NamedDescriptor {
    val ownerClass: ClassLikeDescriptor
}
