/*
 * Type with ordered arguments, two display strings, a classifier and an explicit nullability mark.
 */
package descriptors

interface SimpleKotlinType : KotlinType {
    val arguments: List<KotlinType>
    val constructorName: String
    val presentableName: String
    val classifier: ClassifierDescriptor
    val isMarkedNullable: Boolean
}
