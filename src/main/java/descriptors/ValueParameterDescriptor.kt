/*
 * Annotated parameter with a name, a type and a flag for whether it has a default value.
 */
package descriptors

import names.Name

interface ValueParameterDescriptor : AnnotatedDescriptor {
    val hasDefaultValue: Boolean

    val name: Name

    val type: KotlinType
}
