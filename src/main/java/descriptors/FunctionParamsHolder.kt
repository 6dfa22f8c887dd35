/*
 * Callable member with type parameters and an ordered list of value parameter descriptors.
 */
package descriptors

interface FunctionParamsHolder : CallableMember, TypeParametersHolder {
    val valueParameters: List<ValueParameterDescriptor>
}
