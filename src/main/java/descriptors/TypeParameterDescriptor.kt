/*
 * Classifier for a type parameter, carrying its upper-bound types.
 */
package descriptors

interface TypeParameterDescriptor : ClassifierDescriptor {
    val upperBounds: Collection<SimpleKotlinType>
}
