/*
 * True only for a WrappedKotlinType that has a delegate and is not marked nullable.
 */
package descriptors

object TypeNullabilityUtils {
    fun isNonNullWrappedType(type: KotlinType): Boolean {
        return type is WrappedKotlinType && type.delegate != null && !type.isMarkedNullable
    }
}
