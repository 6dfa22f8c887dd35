/*
 * Descriptor that exposes an ordered list of declared type parameters.
 */
package descriptors

interface TypeParametersHolder : Descriptor {
    val typeParameters: List<TypeParameterDescriptor>
}
