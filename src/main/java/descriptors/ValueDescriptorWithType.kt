/*
 * Callable member carrying a type plus vararg and default-value flags.
 */
package descriptors

interface ValueDescriptorWithType : CallableMember {
    val isVarargParameter: Boolean
    val hasDefaultValueFlag: Boolean
    val type: KotlinType
}
