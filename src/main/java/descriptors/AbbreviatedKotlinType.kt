/*
 * A KotlinType that also exposes a second type, expandedType.
 */
package descriptors

interface AbbreviatedKotlinType : KotlinType {
    val expandedType: KotlinType
}
