/*
 * Callable with type parameters, a suspend flag, ordered value parameters, a return type and a
 * linked named descriptor.
 */
package descriptors

interface MethodDescriptor : CallableMember, TypeParametersHolder {
    val isSuspend: Boolean

    val valueParameters: List<ValueParameterDescriptor>

    val returnType: KotlinType

    val correspondingProperty: NamedDescriptor
}
