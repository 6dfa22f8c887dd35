/*
 * A callable member carrying a KotlinType plus a flag saying whether its receiver is nullable.
 */
package descriptors

interface ExtensionParameter : CallableMember {
    val isNullableReceiver: Boolean
    val type: KotlinType
}
