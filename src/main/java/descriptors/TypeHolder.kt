/*
 * A KotlinType that additionally carries a TypeWrapper value.
 */
package descriptors

import types.TypeWrapper

interface TypeHolder : KotlinType {
    val type: TypeWrapper
}
