/*
 * KotlinType that may delegate to another type and carries its own nullability mark.
 */
package descriptors

interface WrappedKotlinType : KotlinType {
    val isMarkedNullable: Boolean
    val delegate: KotlinType?
}
