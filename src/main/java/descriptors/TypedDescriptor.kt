/*
 * Named descriptor that exposes the KotlinType associated with it.
 */
package descriptors

interface TypedDescriptor : NamedDescriptor {
    val typeOfDescriptor: KotlinType
}
